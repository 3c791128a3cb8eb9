/*
 * Binds every input, picker trigger and button of the new cargo order form to fields on the
 * activity, in layout order, from either the window decor view or a given root. Ten clickable
 * views share one DebouncingOnClickListener pattern that forwards to the activity's onClick(View).
 * Their references are kept in the View fields so unbind() can detach the listeners. The remaining
 * spinners, edit texts, the switch, the scroller and the three frame layouts are bound by type
 * alone. unbind() must be called at most once; it nulls all 37 activity fields and then removes
 * the listeners.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NewCargoOrderActivity_ViewBinding implements Unbinder {
  private NewCargoOrderActivity target;

  /**
   * Each of the ten View fields below holds one clickable view. They are set only in the
   * two-argument constructor and read only by unbind().
   */
  private View view2131755335;

  private View view2131755336;

  private View view2131755338;

  private View view2131755349;

  private View view2131755351;

  private View view2131755353;

  private View view2131755355;

  private View view2131755361;

  private View view2131755247;

  private View view2131755362;

  /**
   * Binds against the activity's window decor view, so the content view must already be set or the
   * first lookup throws.
   */
  @UiThread
  public NewCargoOrderActivity_ViewBinding(NewCargoOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a view of the wrong type throws IllegalStateException naming the field,
   * leaving the fields bound before it already assigned.
   */
  @UiThread
  public NewCargoOrderActivity_ViewBinding(final NewCargoOrderActivity target, View source) {
    this.target = target;

    View view;
    target.scroller = Utils.findRequiredViewAsType(source, R.id.scroller, "field 'scroller'", ScrollView.class);
    // Clickable TextViews such as loadAddress are found, cast separately, kept in a View field,
    // and given a listener. Every handler forwards to the same target.onClick(View), which must
    // tell the views apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.load_address, "field 'loadAddress' and method 'onClick'");
    target.loadAddress = Utils.castView(view, R.id.load_address, "field 'loadAddress'", TextView.class);
    view2131755335 = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until a re-enable
    // step posted by the first click has run. A quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unload_address, "field 'unloadAddress' and method 'onClick'");
    target.unloadAddress = Utils.castView(view, R.id.unload_address, "field 'unloadAddress'", TextView.class);
    view2131755336 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // distance is an input only; no listener is attached, so it has no entry in the listener
    // cleanup of unbind().
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cargo_type, "field 'cargoType' and method 'onClick'");
    target.cargoType = Utils.castView(view, R.id.cargo_type, "field 'cargoType'", TextView.class);
    view2131755338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Spinners, edit texts and the switch from here on are bound by type with
    // findRequiredViewAsType, which does the lookup and cast in one call.
    target.cargoTypeSpinner = Utils.findRequiredViewAsType(source, R.id.cargo_type_spinner, "field 'cargoTypeSpinner'", Spinner.class);
    target.cargoName = Utils.findRequiredViewAsType(source, R.id.cargo_name, "field 'cargoName'", EditText.class);
    target.cargoWeight = Utils.findRequiredViewAsType(source, R.id.cargo_weight, "field 'cargoWeight'", EditText.class);
    target.cargoWeightUnit = Utils.findRequiredViewAsType(source, R.id.cargo_weight_unit, "field 'cargoWeightUnit'", Spinner.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", Spinner.class);
    target.calcLoss = Utils.findRequiredViewAsType(source, R.id.calc_loss, "field 'calcLoss'", Switch.class);
    target.maxLoss = Utils.findRequiredViewAsType(source, R.id.max_loss, "field 'maxLoss'", EditText.class);
    target.lossUnit = Utils.findRequiredViewAsType(source, R.id.loss_unit, "field 'lossUnit'", Spinner.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goodsPrice'", EditText.class);
    target.goodsPriceUnit = Utils.findRequiredViewAsType(source, R.id.goods_price_unit, "field 'goodsPriceUnit'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.truck_type, "field 'truckType' and method 'onClick'");
    target.truckType = Utils.castView(view, R.id.truck_type, "field 'truckType'", TextView.class);
    view2131755349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.truckTypeSpinner = Utils.findRequiredViewAsType(source, R.id.truck_type_spinner, "field 'truckTypeSpinner'", Spinner.class);
    view = Utils.findRequiredView(source, R.id.truck_length, "field 'truckLength' and method 'onClick'");
    target.truckLength = Utils.castView(view, R.id.truck_length, "field 'truckLength'", TextView.class);
    view2131755351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.truckLengthSpinner = Utils.findRequiredViewAsType(source, R.id.truck_length_spinner, "field 'truckLengthSpinner'", Spinner.class);
    target.truckNum = Utils.findRequiredViewAsType(source, R.id.truck_num, "field 'truckNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.load_date, "field 'loadDate' and method 'onClick'");
    target.loadDate = Utils.castView(view, R.id.load_date, "field 'loadDate'", TextView.class);
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loadContacts = Utils.findRequiredViewAsType(source, R.id.load_contacts, "field 'loadContacts'", EditText.class);
    target.loadContactsPhone = Utils.findRequiredViewAsType(source, R.id.load_contacts_phone, "field 'loadContactsPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.unload_date, "field 'unloadDate' and method 'onClick'");
    target.unloadDate = Utils.castView(view, R.id.unload_date, "field 'unloadDate'", TextView.class);
    view2131755355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.unloadContacts = Utils.findRequiredViewAsType(source, R.id.unload_contacts, "field 'unloadContacts'", EditText.class);
    target.unloadContactsPhone = Utils.findRequiredViewAsType(source, R.id.unload_contacts_phone, "field 'unloadContactsPhone'", EditText.class);
    target.settleType = Utils.findRequiredViewAsType(source, R.id.settle_type, "field 'settleType'", Spinner.class);
    target.payType = Utils.findRequiredViewAsType(source, R.id.pay_type, "field 'payType'", Spinner.class);
    target.payPeriod = Utils.findRequiredViewAsType(source, R.id.pay_period, "field 'payPeriod'", EditText.class);
    view = Utils.findRequiredView(source, R.id.deadline, "field 'deadline' and method 'onClick'");
    target.deadline = Utils.castView(view, R.id.deadline, "field 'deadline'", TextView.class);
    view2131755361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
    // submit and save are Buttons rather than TextViews but use the same onClick(View) handler as
    // the other clickable views.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onClick'");
    target.save = Utils.castView(view, R.id.save, "field 'save'", Button.class);
    view2131755362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three LinearLayout frames are bound last and, like the other type-only fields, get no
    // listener.
    target.frameLossInfo = Utils.findRequiredViewAsType(source, R.id.frame_loss_info, "field 'frameLossInfo'", LinearLayout.class);
    target.frameGoodsPrice = Utils.findRequiredViewAsType(source, R.id.frame_goods_price, "field 'frameGoodsPrice'", LinearLayout.class);
    target.frameDeadline = Utils.findRequiredViewAsType(source, R.id.frame_deadline, "field 'frameDeadline'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind() throw instead of
    // nulling the fields twice.
    NewCargoOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set by the constructor is nulled, so the activity holds no view references after
    // unbind().
    target.scroller = null;
    target.loadAddress = null;
    target.unloadAddress = null;
    target.distance = null;
    target.cargoType = null;
    target.cargoTypeSpinner = null;
    target.cargoName = null;
    target.cargoWeight = null;
    target.cargoWeightUnit = null;
    target.price = null;
    target.priceUnit = null;
    target.calcLoss = null;
    target.maxLoss = null;
    target.lossUnit = null;
    target.goodsPrice = null;
    target.goodsPriceUnit = null;
    target.truckType = null;
    target.truckTypeSpinner = null;
    target.truckLength = null;
    target.truckLengthSpinner = null;
    target.truckNum = null;
    target.loadDate = null;
    target.loadContacts = null;
    target.loadContactsPhone = null;
    target.unloadDate = null;
    target.unloadContacts = null;
    target.unloadContactsPhone = null;
    target.settleType = null;
    target.payType = null;
    target.payPeriod = null;
    target.deadline = null;
    target.remarks = null;
    target.submit = null;
    target.save = null;
    target.frameLossInfo = null;
    target.frameGoodsPrice = null;
    target.frameDeadline = null;

    // Each anonymous listener captures the activity. Removing it from the saved view stops the
    // view from keeping the activity reachable, and the field is then dropped as well.
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755336.setOnClickListener(null);
    view2131755336 = null;
    view2131755338.setOnClickListener(null);
    view2131755338 = null;
    view2131755349.setOnClickListener(null);
    view2131755349 = null;
    view2131755351.setOnClickListener(null);
    view2131755351 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755355.setOnClickListener(null);
    view2131755355 = null;
    view2131755361.setOnClickListener(null);
    view2131755361 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755362.setOnClickListener(null);
    view2131755362 = null;
  }
}
