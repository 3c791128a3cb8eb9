/*
 * Wires APLoginFragment's widget fields and click handling to a given root view, and unwires them
 * in unbind. The constructor finds each required id, casts it to the expected widget type, and
 * keeps each of the five clickable views so its listener can be removed later. Every click goes
 * through a debouncing listener to target.onClick, which switches on the view id. unbind clears
 * the fragment's fields and listeners, and it can run only once.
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

public class APLoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private APLoginFragment target;

  private View resetPwView;

  private View submitView;

  private View gotoLoginPcView;

  private View agreementView;

  private View privacyView;

  @UiThread
  public APLoginFragment_ViewBinding(final APLoginFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here, with a message that names the field.
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    // The reset link is both a field and a click source, so it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.reset_pw, "field 'resetPw' and method 'onClick'");
    target.resetPw = Utils.castView(view, R.id.reset_pw, "field 'resetPw'", TextView.class);
    resetPwView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goto_login_pc, "field 'loginPc' and method 'onClick'");
    target.loginPc = Utils.castView(view, R.id.goto_login_pc, "field 'loginPc'", TextView.class);
    gotoLoginPcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The agreement and privacy links have a click handler but no field, so only this class holds
    // a reference to them.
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
    APLoginFragment target = this.target;
    // A second unbind throws rather than quietly touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what the fragment's login callback checks through account == null, to
    // drop replies that arrive after the views are gone.
    target.account = null;
    target.password = null;
    target.resetPw = null;
    target.submit = null;
    target.loginPc = null;

    // Each listener is removed so the old views can no longer forward clicks to the fragment.
    resetPwView.setOnClickListener(null);
    resetPwView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    gotoLoginPcView.setOnClickListener(null);
    gotoLoginPcView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
