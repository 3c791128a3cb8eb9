/*
 * Assigns AddMyDriverActivity's name, phone and password fields from a view tree, and sets them
 * back to null on unbind.
 */
package com.galnovex.lmp.carrier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

/**
 * Binds AddMyDriverActivity's three fields; unbind reverses it.
 */
public class AddMyDriverActivity_ViewBinding implements Unbinder {
  private AddMyDriverActivity target;

  @UiThread
  public AddMyDriverActivity_ViewBinding(AddMyDriverActivity target) {
    // The one-argument form searches the whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMyDriverActivity_ViewBinding(AddMyDriverActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the field
    // description goes into the message.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMyDriverActivity target = this.target;
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so this binding keeps no reference to the activity afterwards.
    this.target = null;

    target.name = null;
    target.phone = null;
    target.password = null;
  }
}
