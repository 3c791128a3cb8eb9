/*
 * Binds the loss-info frame of a CargoOrderDetailsActivity into its frameLossInfo field and clears
 * it again in unbind. The one-argument constructor searches under the window's decor view. The
 * carrier subclass binding calls this constructor first and this unbind last, so the base field is
 * set before that subclass binds its own views and is cleared after them.
 */
package com.galnovex.lmp.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CargoOrderDetailsActivity_ViewBinding implements Unbinder {
    private CargoOrderDetailsActivity target;

    @UiThread
    public CargoOrderDetailsActivity_ViewBinding(CargoOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CargoOrderDetailsActivity_ViewBinding(CargoOrderDetailsActivity target, View source) {
        this.target = target;

        target.frameLossInfo = Utils.findRequiredViewAsType(source, R.id.frame_loss_info, "field 'frameLossInfo'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CargoOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLossInfo = null;
    }
}
