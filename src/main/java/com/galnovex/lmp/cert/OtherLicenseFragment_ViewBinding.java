/*
 * Connects the form views of OtherLicenseFragment to its fields and routes clicks on the two date
 * views and the image view to its onClick.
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

/**
 * The constructor looks up the required views by id, assigns them to the target, and keeps each
 * clickable view so unbind can remove its listener.
 */
public class OtherLicenseFragment_ViewBinding implements Unbinder {
  private OtherLicenseFragment target;

  private View view2131755578;

  private View view2131755579;

  private View view2131755160;

  @UiThread
  public OtherLicenseFragment_ViewBinding(final OtherLicenseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the layout lacks the view or it
    // has another type; the ocr view is not handled here.
    target.no = Utils.findRequiredViewAsType(source, R.id.no, "field 'no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.start_date, "field 'startDate' and method 'onClick'");
    target.startDate = Utils.castView(view, R.id.start_date, "field 'startDate'", TextView.class);
    view2131755578 = view;
    // The debouncing listener filters rapid repeat taps before forwarding to target.onClick.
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
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onClick'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", TextView.class);
    view2131755160 = view;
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
    OtherLicenseFragment target = this.target;
    // A second call fails here because target was cleared by the first call, so unbind must run
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields is what makes the target's later null checks on image meaningful after
    // the view is gone.
    target.no = null;
    target.startDate = null;
    target.endDate = null;
    target.image = null;

    // Removing the listeners drops their references to the target, so the views no longer call
    // into it.
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755579.setOnClickListener(null);
    view2131755579 = null;
    view2131755160.setOnClickListener(null);
    view2131755160 = null;
  }
}
