/*
 * Connects a CarrierCertFormActivity to the views of its layout. The constructor looks up each
 * required view by id, casts it to the declared widget type and stores it in the activity's
 * fields. It also wires the submit and logo views so that their clicks reach the activity's
 * onClick. unbind reverses this by nulling every field it set and removing both click listeners.
 * The binding keeps the target and the two clickable views as its own state, so unbind has to
 * follow construction and can succeed only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierCertFormActivity_ViewBinding implements Unbinder {
  private CarrierCertFormActivity target;

  /**
   * Holds the submit view so unbind can later remove its click listener.
   */
  private View view2131755247;

  /**
   * Holds the logo view for the same reason.
   */
  private View view2131755260;

  @UiThread
  public CarrierCertFormActivity_ViewBinding(CarrierCertFormActivity target) {
    // Uses the window's decor view as the search root, so the views are found anywhere in the
    // activity's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarrierCertFormActivity_ViewBinding(final CarrierCertFormActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing under source or the view is not
    // of the given class; the quoted text names the field in that error.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.legalPersonName = Utils.findRequiredViewAsType(source, R.id.legal_person_name, "field 'legalPersonName'", EditText.class);
    // submit is fetched as a plain View first so the same reference can be stored for the listener
    // and also cast for the field.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks; submit and logo both route to the
    // same onClick, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.logoLabel = Utils.findRequiredViewAsType(source, R.id.textview, "field 'logoLabel'", TextView.class);
    target.logoHint = Utils.findRequiredViewAsType(source, R.id.textview2, "field 'logoHint'", TextView.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onClick'");
    target.logo = Utils.castView(view, R.id.logo, "field 'logo'", TextView.class);
    view2131755260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.name_label, "field 'nameLabel'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", LinearLayout.class);
    target.idcardLabel = Utils.findRequiredViewAsType(source, R.id.idcard_label, "field 'idcardLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierCertFormActivity target = this.target;
    // A second unbind call fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.legalPersonName = null;
    target.submit = null;
    target.logoLabel = null;
    target.logoHint = null;
    target.owner = null;
    target.logo = null;
    target.nameLabel = null;
    target.legalPerson = null;
    target.idcardLabel = null;

    // Clearing the listeners drops the anonymous listeners' reference to the activity, so these
    // views no longer keep it reachable.
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755260.setOnClickListener(null);
    view2131755260 = null;
  }
}
