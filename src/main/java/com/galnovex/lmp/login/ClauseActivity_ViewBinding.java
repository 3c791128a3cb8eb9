/*
 * Wires ClauseActivity's webView field to the view with id webview, and clears it again on unbind.
 * A binding can be cleared only once.
 */
package com.galnovex.lmp.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Binds ClauseActivity's web view; unbind reverses it.
 */
public class ClauseActivity_ViewBinding implements Unbinder {
  private ClauseActivity target;

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target) {
    // Without a given root, the search starts from the window's decor view, so it covers the whole
    // screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClauseActivity_ViewBinding(ClauseActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a WebView, with the field's name in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClauseActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the field is cleared, so this binding no longer holds the activity.
    this.target = null;

    target.webView = null;
  }
}
