/*
 * Wires AddMyVehicleActivity's annotated fields to the views of its layout, and clears them again
 * on unbind. The constructor looks up each view by id in a source view and assigns it to the
 * matching field. It also gives the date and driver views debounced click listeners that call the
 * activity's onClick. unbind reverses all of this, so the activity's view fields are set only
 * between the two calls. The activity's load callback relies on that by testing license for null.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class AddMyVehicleActivity_ViewBinding implements Unbinder {
  private AddMyVehicleActivity target;

  private View view2131755225;

  private View view2131755226;

  private View view2131755228;

  @UiThread
  public AddMyVehicleActivity_ViewBinding(AddMyVehicleActivity target) {
    // With no source given, the whole window's decor view is searched, so the layout must already
    // be set as the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyVehicleActivity_ViewBinding(final AddMyVehicleActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field when the id is missing or the
    // view has another type, rather than leaving the field null.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.license = Utils.findRequiredViewAsType(source, R.id.license, "field 'license'", EditText.class);
    target.length = Utils.findRequiredViewAsType(source, R.id.length, "field 'length'", TextView.class);
    target.carryingCapacity = Utils.findRequiredViewAsType(source, R.id.carrying_capacity, "field 'carryingCapacity'", EditText.class);
    target.typeSpinner = Utils.findRequiredViewAsType(source, R.id.type_spinner, "field 'typeSpinner'", Spinner.class);
    target.lengthSpinner = Utils.findRequiredViewAsType(source, R.id.length_spinner, "field 'lengthSpinner'", Spinner.class);
    target.colorSpinner = Utils.findRequiredViewAsType(source, R.id.color_spinner, "field 'colorSpinner'", Spinner.class);
    target.totalWeight = Utils.findRequiredViewAsType(source, R.id.total_weight, "field 'totalWeight'", EditText.class);
    target.fuelSpinner = Utils.findRequiredViewAsType(source, R.id.fuel_spinner, "field 'fuelSpinner'", Spinner.class);
    target.owner = Utils.findRequiredViewAsType(source, R.id.owner, "field 'owner'", EditText.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.function, "field 'function'", EditText.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", EditText.class);
    target.issuanceOrgan = Utils.findRequiredViewAsType(source, R.id.issuance_organ, "field 'issuanceOrgan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.reg_date, "field 'regDate' and method 'onClick'");
    target.regDate = Utils.castView(view, R.id.reg_date, "field 'regDate'", TextView.class);
    // The view is kept so that unbind can remove this listener later.
    view2131755225 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.issue_date, "field 'issueDate' and method 'onClick'");
    target.issueDate = Utils.castView(view, R.id.issue_date, "field 'issueDate'", TextView.class);
    view2131755226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.driver, "field 'driver' and method 'onClick'");
    target.driver = Utils.castView(view, R.id.driver, "field 'driver'", TextView.class);
    view2131755228 = view;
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
    AddMyVehicleActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity's late callbacks see that the views are gone, and stops
    // the activity holding on to the view tree.
    target.type = null;
    target.license = null;
    target.length = null;
    target.carryingCapacity = null;
    target.typeSpinner = null;
    target.lengthSpinner = null;
    target.colorSpinner = null;
    target.totalWeight = null;
    target.fuelSpinner = null;
    target.owner = null;
    target.function = null;
    target.vin = null;
    target.issuanceOrgan = null;
    target.regDate = null;
    target.issueDate = null;
    target.driver = null;

    // The listeners are removed before the references are dropped, so these views no longer call
    // back into the activity.
    view2131755225.setOnClickListener(null);
    view2131755225 = null;
    view2131755226.setOnClickListener(null);
    view2131755226 = null;
    view2131755228.setOnClickListener(null);
    view2131755228 = null;
  }
}
