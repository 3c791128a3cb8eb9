/*
 * Binds a TakeOrderActivity's six views from its layout and routes vehicle and submit clicks to
 * the activity's onClick. unbind undoes this binding and throws if it is called a second time.
 */
package com.galnovex.lmp.driver;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class TakeOrderActivity_ViewBinding implements Unbinder {
  private TakeOrderActivity target;

  private View view2131755412;

  private View view2131755247;

  @UiThread
  public TakeOrderActivity_ViewBinding(TakeOrderActivity target) {
    // Looks views up from the window's decor view, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakeOrderActivity_ViewBinding(final TakeOrderActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has the wrong type.
    target.countLeftUnit = Utils.findRequiredViewAsType(source, R.id.count_left_unit, "field 'countLeftUnit'", TextView.class);
    target.countLeft = Utils.findRequiredViewAsType(source, R.id.count_left, "field 'countLeft'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    // Vehicle and submit are fetched as plain views first, so the same instances can be kept for
    // detaching their listeners in unbind.
    view = Utils.findRequiredView(source, R.id.vehicle, "field 'vehicle' and method 'onClick'");
    target.vehicle = Utils.castView(view, R.id.vehicle, "field 'vehicle'", TextView.class);
    view2131755412 = view;
    // Debounced, so a rapid repeat tap on vehicle or submit is dropped while the previous click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Target is cleared first, so any later call finds null and throws IllegalStateException.
    TakeOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countLeftUnit = null;
    target.countLeft = null;
    target.count = null;
    target.unit = null;
    target.vehicle = null;
    target.submit = null;

    // The listeners hold the activity, so removing them means these views stop referencing it.
    view2131755412.setOnClickListener(null);
    view2131755412 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
