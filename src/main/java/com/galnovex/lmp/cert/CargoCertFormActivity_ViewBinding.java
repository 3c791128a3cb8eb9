/*
 * Binds CargoCertFormActivity's name, legal person, submit, logo frame and logo views. Taps on
 * submit and frame_logo go to the same onClick(View), which switches on the view id. Two view
 * fields keep the clickable views, so unbind can detach their listeners; unbind may run only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCertFormActivity_ViewBinding implements Unbinder {
  private CargoCertFormActivity target;

  private View view2131755247;

  private View view2131755259;

  @UiThread
  public CargoCertFormActivity_ViewBinding(CargoCertFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CargoCertFormActivity_ViewBinding(final CargoCertFormActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.legalPersonName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'legalPersonName'", EditText.class);
    // submit is both a field and a click target, so it is looked up once, then cast to Button for
    // the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    // Kept so unbind can remove this listener later.
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view so onClick can branch on its id.
        target.onClick(p0);
      }
    });
    // Same pattern as submit: one lookup serves both the frameLogo field and the click handler.
    view = Utils.findRequiredView(source, R.id.frame_logo, "field 'frameLogo' and method 'onClick'");
    target.frameLogo = Utils.castView(view, R.id.frame_logo, "field 'frameLogo'", RelativeLayout.class);
    view2131755259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // logo is bound as a field only and takes no click handler.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which blocks a second
    // unbind.
    CargoCertFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.name = null;
    target.legalPersonName = null;
    target.submit = null;
    target.frameLogo = null;
    target.logo = null;

    // Detaching the listeners stops later taps from reaching an activity whose bindings are
    // cleared.
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755259.setOnClickListener(null);
    view2131755259 = null;
  }
}
