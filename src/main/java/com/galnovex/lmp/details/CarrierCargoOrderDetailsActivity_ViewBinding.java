/*
 * Extends the base details binding with the carrier screen's submit and submit_bidding views,
 * which both forward clicks to the activity's onClick(View). The superclass constructor runs first
 * and binds the parent's frameLossInfo. This class then binds the subclass's frameLossInfo, a
 * separate field with the same name. unbind clears this class's fields and listeners and then
 * calls the superclass unbind, so the parent's field is cleared too.
 */
package com.galnovex.lmp.details;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class CarrierCargoOrderDetailsActivity_ViewBinding extends CargoOrderDetailsActivity_ViewBinding {
    /**
     * Kept apart from the superclass's private target so that each class can detect on its own
     * whether it has already been unbound.
     */
    private CarrierCargoOrderDetailsActivity target;

    private View submitView;
    private View submitBiddingView;

    @UiThread
    public CarrierCargoOrderDetailsActivity_ViewBinding(CarrierCargoOrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarrierCargoOrderDetailsActivity_ViewBinding(final CarrierCargoOrderDetailsActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.frameLossInfo = Utils.findRequiredViewAsType(source, R.id.frame_loss_info, "field 'frameLossInfo'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_bidding, "field 'submitBidding' and method 'onClick'");
        target.submitBidding = Utils.castView(view, R.id.submit_bidding, "field 'submitBidding'", TextView.class);
        submitBiddingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarrierCargoOrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLossInfo = null;
        target.submit = null;
        target.submitBidding = null;

        submitView.setOnClickListener(null);
        submitView = null;
        submitBiddingView.setOnClickListener(null);
        submitBiddingView = null;

        // Runs after this class's cleanup so that the parent binding also clears its target and
        // the parent's frameLossInfo.
        super.unbind();
    }
}
