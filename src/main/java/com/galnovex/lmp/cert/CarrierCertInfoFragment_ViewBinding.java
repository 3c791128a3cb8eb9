package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Binds the info fragment's views. The submit click calls the no-argument onClick().
 */
public class CarrierCertInfoFragment_ViewBinding implements Unbinder {
  private CarrierCertInfoFragment target;

  private View view2131755247;

  @UiThread
  public CarrierCertInfoFragment_ViewBinding(final CarrierCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.legalPerson = Utils.findRequiredViewAsType(source, R.id.legal_person, "field 'legalPerson'", TextView.class);
    // The listener debounces taps, so a quick double tap does not open the form twice.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.linearLegalPerson = Utils.findRequiredViewAsType(source, R.id.linear_legal_person, "field 'linearLegalPerson'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarrierCertInfoFragment target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyName = null;
    target.legalPerson = null;
    target.submit = null;
    target.linearLegalPerson = null;

    // Detaching the listener stops the button from holding the fragment after unbind.
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
