/*
 * Binds a CertCarrierInfoFragment to views under a given root. The constructor finds each required
 * view by id, casts it to the field's widget type and assigns it. It also wires the vehicles and
 * drivers frames so that their clicks call onViewClicked with the clicked view. unbind nulls all
 * ten fields, removes both listeners, and throws if it is called again. The two frames are stored
 * as plain Views, so they need no cast.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertCarrierInfoFragment_ViewBinding implements Unbinder {
  private CertCarrierInfoFragment target;

  /**
   * Holds the vehicles frame so unbind can remove its listener.
   */
  private View view2131755484;

  /**
   * Holds the drivers frame for the same reason.
   */
  private View view2131755486;

  @UiThread
  public CertCarrierInfoFragment_ViewBinding(final CertCarrierInfoFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws here during binding, with the field named
    // in the message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.notAuthorized = Utils.findRequiredViewAsType(source, R.id.not_authorized, "field 'notAuthorized'", TextView.class);
    target.rejected = Utils.findRequiredViewAsType(source, R.id.rejected, "field 'rejected'", TextView.class);
    target.authorized = Utils.findRequiredViewAsType(source, R.id.authorized, "field 'authorized'", TextView.class);
    target.medal = Utils.findRequiredViewAsType(source, R.id.medal, "field 'medal'", ImageView.class);
    target.vehicleCount = Utils.findRequiredViewAsType(source, R.id.vehicle_count, "field 'vehicleCount'", TextView.class);
    target.driverCount = Utils.findRequiredViewAsType(source, R.id.driver_count, "field 'driverCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.frame_my_vehicles, "field 'frameMyVehicles' and method 'onViewClicked'");
    target.frameMyVehicles = view;
    view2131755484 = view;
    // The listener passes the clicked view through, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.frame_my_drivers, "field 'frameMyDrivers' and method 'onViewClicked'");
    target.frameMyDrivers = view;
    view2131755486 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertCarrierInfoFragment target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.notAuthorized = null;
    target.rejected = null;
    target.authorized = null;
    target.medal = null;
    target.vehicleCount = null;
    target.driverCount = null;
    target.frameMyVehicles = null;
    target.frameMyDrivers = null;

    // Removing the listeners drops their hold on the fragment, so these views no longer keep it
    // reachable.
    view2131755484.setOnClickListener(null);
    view2131755484 = null;
    view2131755486.setOnClickListener(null);
    view2131755486 = null;
  }
}
