/*
 * Looks up the fragment's dispatch, grab and bidding rows and their two separator views inside a
 * given root view, and stores them on the fragment. Clicks on the three rows all go to the
 * fragment's single onClick(View). The constructor must run once the root view exists and before
 * the fragment reads these fields. unbind() undoes the work exactly once, nulling the fields and
 * detaching the listeners.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoOrderTypeFragment_ViewBinding implements Unbinder {
  private CargoOrderTypeFragment target;

  /**
   * These fields keep the three clickable rows so unbind() can still detach their listeners after
   * the fragment's own fields have been nulled.
   */
  private View view2131755473;

  private View view2131755475;

  private View view2131755477;

  /**
   * Takes the root explicitly because a fragment has no window to read views from.
   */
  @UiThread
  public CargoOrderTypeFragment_ViewBinding(final CargoOrderTypeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent from source; castView then checks that the row is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.dispatch, "field 'dispatch' and method 'onClick'");
    target.dispatch = Utils.castView(view, R.id.dispatch, "field 'dispatch'", LinearLayout.class);
    view2131755473 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Separators are bound as plain views with no click handling, so unbind() only nulls them.
    target.sepeDispatch = Utils.findRequiredView(source, R.id.sepe_dispatch, "field 'sepeDispatch'");
    view = Utils.findRequiredView(source, R.id.grab, "field 'grab' and method 'onClick'");
    target.grab = Utils.castView(view, R.id.grab, "field 'grab'", LinearLayout.class);
    view2131755475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sepeGrab = Utils.findRequiredView(source, R.id.sepe_grab, "field 'sepeGrab'");
    view = Utils.findRequiredView(source, R.id.bidding, "field 'bidding' and method 'onClick'");
    target.bidding = Utils.castView(view, R.id.bidding, "field 'bidding'", LinearLayout.class);
    view2131755477 = view;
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
    CargoOrderTypeFragment target = this.target;
    // A repeated unbind() fails here, because target is cleared before any other step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dispatch = null;
    target.sepeDispatch = null;
    target.grab = null;
    target.sepeGrab = null;
    target.bidding = null;

    view2131755473.setOnClickListener(null);
    view2131755473 = null;
    view2131755475.setOnClickListener(null);
    view2131755475 = null;
    view2131755477.setOnClickListener(null);
    view2131755477 = null;
  }
}
