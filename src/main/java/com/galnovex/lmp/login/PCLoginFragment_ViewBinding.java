/*
 * Connects PCLoginFragment's widget fields and click handling to a root view, and disconnects them
 * in unbind. The constructor resolves each required id to its widget type and keeps each of the
 * five clickable views so its listener can be cleared later. All clicks pass through debouncing
 * listeners to target.onClick. unbind nulls the fragment's fields, which its callbacks check
 * before touching views, and it throws if called twice.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class PCLoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are gone.
   */
  private PCLoginFragment target;

  private View getCaptchaView;

  private View submitView;

  private View gotoLoginApView;

  private View agreementView;

  private View privacyView;

  @UiThread
  public PCLoginFragment_ViewBinding(final PCLoginFragment target, View source) {
    this.target = target;

    View view;
    // Fails with a message naming the field if the id is missing or is not an EditText.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    // The get-captcha view is both a field and a click source; it is cast for the field and kept
    // here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.get_captcha, "field 'getCaptcha' and method 'onClick'");
    target.getCaptcha = Utils.castView(view, R.id.get_captcha, "field 'getCaptcha'", TextView.class);
    getCaptchaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.captcha = Utils.findRequiredViewAsType(source, R.id.captcha, "field 'captcha'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login_ap, "field 'gotoLoginAp' and method 'onClick'");
    target.gotoLoginAp = Utils.castView(view, R.id.goto_login_ap, "field 'gotoLoginAp'", TextView.class);
    gotoLoginApView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement and privacy views only have a click handler, so the fragment holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.agreement, "method 'onClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy, "method 'onClick'");
    privacyView = view;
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
    PCLoginFragment target = this.target;
    // A repeated unbind throws instead of clearing views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone = null;
    // Nulling getCaptcha is what stops the countdown Runnable and the failure callback from using
    // the view after teardown.
    target.getCaptcha = null;
    target.captcha = null;
    target.submit = null;
    target.gotoLoginAp = null;

    // Listeners are removed so the released views no longer call into the fragment.
    getCaptchaView.setOnClickListener(null);
    getCaptchaView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    gotoLoginApView.setOnClickListener(null);
    gotoLoginApView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
