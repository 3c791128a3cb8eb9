/*
 * Binds a CameraActivity's views. It fills the camera field with the CameraKitView and routes taps
 * on the btn view to onClick. The one-argument constructor searches from the window's decor view.
 * unbind clears the field and the listener and may run only once.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.camerakit.CameraKitView;
import com.galnovex.lmp.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  private View view2131755248;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Using the decor view as the search root means the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the view is missing or is not a CameraKitView.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraKitView.class);
    view = Utils.findRequiredView(source, R.id.btn, "method 'onClick'");
    view2131755248 = view;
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
    // The local copy keeps the activity reachable for clearing its field after this.target is set
    // to null.
    CameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the reference lets the activity stop holding the camera view.
    target.camera = null;

    view2131755248.setOnClickListener(null);
    view2131755248 = null;
  }
}
