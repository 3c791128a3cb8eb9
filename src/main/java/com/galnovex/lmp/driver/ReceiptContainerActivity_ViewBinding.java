/*
 * Connects a ReceiptContainerActivity to its layout. The constructor looks up eighteen views by id
 * and stores them in the activity's fields. It also attaches a click listener to each of
 * relocation, submit and container, and each listener forwards to the activity's onClick. unbind
 * reverses all of this by nulling the fields and detaching the listeners, and it can succeed only
 * once per binding.
 */
package com.galnovex.lmp.driver;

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
import com.galnovex.widget.MultiImageGridView;

public class ReceiptContainerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ReceiptContainerActivity target;

  /**
   * These three view fields keep the clickable views so unbind can still remove their listeners
   * after the activity's own fields have been cleared.
   */
  private View view2131755373;

  private View view2131755247;

  private View view2131755382;

  @UiThread
  public ReceiptContainerActivity_ViewBinding(ReceiptContainerActivity target) {
    // Uses the window's decor view as the lookup root, so every id in the activity's window is
    // reachable; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptContainerActivity_ViewBinding(final ReceiptContainerActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is absent or
    // the view has the wrong type. A layout change therefore fails here at bind time rather than
    // as a null later.
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    // For clickable views, the plain view is fetched first and cast separately, because the same
    // instance is also kept in a field for listener removal.
    view = Utils.findRequiredView(source, R.id.relocation, "field 'relocation' and method 'onClick'");
    target.relocation = Utils.castView(view, R.id.relocation, "field 'relocation'", TextView.class);
    view2131755373 = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // handled, so a fast double tap reaches onClick once; target is final so the anonymous class
    // can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tipLocOk = Utils.findRequiredViewAsType(source, R.id.tip_loc_ok, "field 'tipLocOk'", TextView.class);
    target.tipLocError = Utils.findRequiredViewAsType(source, R.id.tip_loc_error, "field 'tipLocError'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", EditText.class);
    target.receipts = Utils.findRequiredViewAsType(source, R.id.receipts, "field 'receipts'", MultiImageGridView.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.frameLocation = Utils.findRequiredViewAsType(source, R.id.frame_location, "field 'frameLocation'", LinearLayout.class);
    target.frameCheckPending = Utils.findRequiredViewAsType(source, R.id.frame_check_pending, "field 'frameCheckPending'", LinearLayout.class);
    target.frameCheckPass = Utils.findRequiredViewAsType(source, R.id.frame_check_pass, "field 'frameCheckPass'", LinearLayout.class);
    target.reason = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reason'", TextView.class);
    target.frameCheckReturn = Utils.findRequiredViewAsType(source, R.id.frame_check_return, "field 'frameCheckReturn'", LinearLayout.class);
    target.labelCount = Utils.findRequiredViewAsType(source, R.id.label_count, "field 'labelCount'", TextView.class);
    target.labelReceipts = Utils.findRequiredViewAsType(source, R.id.label_receipts, "field 'labelReceipts'", TextView.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
    target.containerNo = Utils.findRequiredViewAsType(source, R.id.container_no, "field 'containerNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "field 'container' and method 'onClick'");
    target.container = Utils.castView(view, R.id.container, "field 'container'", LinearLayout.class);
    view2131755382 = view;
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
    ReceiptContainerActivity target = this.target;
    // A second call throws here; target is cleared before any other step, so this guard holds even
    // if a later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.distance = null;
    target.distanceUnit = null;
    target.relocation = null;
    target.tipLocOk = null;
    target.tipLocError = null;
    target.count = null;
    target.receipts = null;
    target.submit = null;
    target.frameLocation = null;
    target.frameCheckPending = null;
    target.frameCheckPass = null;
    target.reason = null;
    target.frameCheckReturn = null;
    target.labelCount = null;
    target.labelReceipts = null;
    target.unit = null;
    target.containerNo = null;
    target.container = null;

    // The listeners capture the activity, so detaching them stops these views from keeping it
    // reachable after unbinding.
    view2131755373.setOnClickListener(null);
    view2131755373 = null;
    view2131755247.setOnClickListener(null);
    view2131755247 = null;
    view2131755382.setOnClickListener(null);
    view2131755382 = null;
  }
}
