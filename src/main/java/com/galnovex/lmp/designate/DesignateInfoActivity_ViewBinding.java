/*
 * Wires the views of a DesignateInfoActivity to its fields and sends clicks on the carrier, delete
 * and submit views to its onClick(View) method. The constructor looks up each view by id under a
 * source view and assigns it to the activity's fields. unbind reverses this by nulling those
 * fields and detaching the three listeners. A binding can be unbound only once, because a second
 * call throws.
 */
package com.galnovex.lmp.designate;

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

public class DesignateInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a non-null value is how unbind tells that the bindings are still
     * live.
     */
    private DesignateInfoActivity target;

    /**
     * These three views are kept only so that unbind can remove the click listeners the
     * constructor set on them.
     */
    private View carrierView;
    private View deleteView;
    private View submitView;

    @UiThread
    public DesignateInfoActivity_ViewBinding(DesignateInfoActivity target) {
        // With no explicit source, the search runs under the activity window's decor view, so
        // every id must exist in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DesignateInfoActivity_ViewBinding(final DesignateInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws instead of returning null when the id is missing, and the
        // description string only names the field or method that needed the view in that error.
        view = Utils.findRequiredView(source, R.id.carrier, "field 'carrier' and method 'onClick'");
        target.carrier = Utils.castView(view, R.id.carrier, "field 'carrier'", TextView.class);
        carrierView = view;
        // DebouncingOnClickListener drops clicks that come in quick succession. All three
        // listeners share one onClick, so the activity has to tell the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", TextView.class);
        target.num = Utils.findRequiredViewAsType(source, R.id.num, "field 'num'", EditText.class);
        target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", EditText.class);
        target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
        target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", Spinner.class);
        // The delete view has no matching field in the activity, so only its click listener is
        // bound.
        view = Utils.findRequiredView(source, R.id.delete, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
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
        DesignateInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any field is touched, so a repeated unbind hits the exception above
        // instead of working on stale views.
        this.target = null;

        target.carrier = null;
        target.total = null;
        target.num = null;
        target.remarks = null;
        target.unit = null;
        target.price = null;
        target.priceUnit = null;
        target.type = null;

        carrierView.setOnClickListener(null);
        carrierView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
