/*
 * Binds the fragment's submit view so that its clicks call the fragment's no-argument onClick, and
 * undoes this in unbind. No fields are assigned, and the only state kept is the submit view, held
 * so its listener can be removed. A second unbind throws, because the first one nulls target.
 */
package com.galnovex.lmp.designate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NotDesignateFragment_ViewBinding implements Unbinder {
    private NotDesignateFragment target;

    private View submitView;

    @UiThread
    public NotDesignateFragment_ViewBinding(final NotDesignateFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is dropped, since the fragment's handler takes no arguments.
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NotDesignateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
