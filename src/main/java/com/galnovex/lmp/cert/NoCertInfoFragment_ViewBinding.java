/*
 * Binds NoCertInfoFragment's description text and wires the submit button through a debouncing
 * listener to the fragment's no-argument onClick. unbind clears the field and the listener, and
 * throws if called twice.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class NoCertInfoFragment_ViewBinding implements Unbinder {
  private NoCertInfoFragment target;

  /**
   * Held only so unbind can detach the submit listener; the button itself is not stored as a
   * fragment field.
   */
  private View view2131755247;

  @UiThread
  public NoCertInfoFragment_ViewBinding(final NoCertInfoFragment target, View source) {
    this.target = target;

    View view;
    target.description1 = Utils.findRequiredViewAsType(source, R.id.description1, "field 'description1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131755247 = view;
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
    NoCertInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description1 = null;

    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
