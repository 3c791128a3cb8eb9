/*
 * Binds IDCardFragment's views from its inflated layout: the number field and four labels are
 * found by id and written into the fragment's fields. Each label also gets a debouncing click
 * listener that forwards to the fragment's onClick. unbind reverses this by clearing those fields
 * and listeners, which is why the fragment's asynchronous callbacks check the fields for null.
 */
package com.galnovex.lmp.cert;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class IDCardFragment_ViewBinding implements Unbinder {
  private IDCardFragment target;

  /**
   * Each label is kept here only so unbind can remove its click listener.
   */
  private View view2131755578;

  private View view2131755579;

  private View view2131755491;

  private View view2131755493;

  @UiThread
  public IDCardFragment_ViewBinding(final IDCardFragment target, View source) {
    this.target = target;

    View view;
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    view2131755578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date, "field 'endDate' and method 'onClick'");
    target.endDate = Utils.castView(view, R.id.end_date, "field 'endDate'", TextView.class);
    view2131755579 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.front_side, "field 'frontSide' and method 'onClick'");
    target.frontSide = Utils.castView(view, R.id.front_side, "field 'frontSide'", TextView.class);
    view2131755491 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_side, "field 'backSide' and method 'onClick'");
    target.backSide = Utils.castView(view, R.id.back_side, "field 'backSide'", TextView.class);
    view2131755493 = view;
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
    IDCardFragment target = this.target;
    // A second unbind throws. target is cleared before the fields, so any later call hits this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ocrID and ocrIDBack are not cleared here, because onInit looks them up itself.
    target.no = null;
    target.startDate = null;
    target.endDate = null;
    target.frontSide = null;
    target.backSide = null;

    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755579.setOnClickListener(null);
    view2131755579 = null;
    view2131755491.setOnClickListener(null);
    view2131755491 = null;
    view2131755493.setOnClickListener(null);
    view2131755493 = null;
  }
}
