/*
 * Binds CargoCertInfoFragment's company name and legal person text views and its submit button,
 * and routes submit taps to onClick. unbind clears the three fields, detaches the listener, and
 * throws if called a second time.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoCertInfoFragment_ViewBinding implements Unbinder {
  private CargoCertInfoFragment target;

  private View view2131755247;

  @UiThread
  public CargoCertInfoFragment_ViewBinding(final CargoCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", TextView.class);
    // submit is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the fields be cleared after this.target is nulled, which blocks a second
    // unbind.
    CargoCertInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.legalPerson = null;
    target.submit = null;

    // Removing the listener stops later taps from calling onClick on a fragment whose views are
    // cleared.
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
