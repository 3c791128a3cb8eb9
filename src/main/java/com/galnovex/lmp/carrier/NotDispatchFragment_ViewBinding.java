/*
 * Links the submit view in a NotDispatchFragment's layout to the fragment's onClick, and unbind
 * removes that link again. The constructor needs the inflated view tree, because looking up
 * R.id.submit fails if the view is absent.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NotDispatchFragment_ViewBinding implements Unbinder {
  private NotDispatchFragment target;

  private View view2131755247;

  @UiThread
  public NotDispatchFragment_ViewBinding(final NotDispatchFragment target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.submit is missing from source; the text names the bound method for that error
    // message.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131755247 = view;
    // The debouncing listener collapses near-simultaneous taps, so a quick double tap does not run
    // onClick twice.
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
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
