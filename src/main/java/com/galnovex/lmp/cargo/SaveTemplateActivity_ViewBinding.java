/*
 * Binds SaveTemplateActivity's name field and submit button from a root view and routes submit
 * clicks, through a debouncing listener, to the activity's no-argument onClick(). unbind()
 * reverses this exactly once.
 */
package com.galnovex.lmp.cargo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galnovex.lmp.R;

public class SaveTemplateActivity_ViewBinding implements Unbinder {
  private SaveTemplateActivity target;

  private View view2131755247;

  /**
   * Uses the window decor view as the root, so the activity's layout must already be set.
   */
  @UiThread
  public SaveTemplateActivity_ViewBinding(SaveTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveTemplateActivity_ViewBinding(final SaveTemplateActivity target, View source) {
    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
    view2131755247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveTemplateActivity target = this.target;
    // Calling unbind() again throws, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.submit = null;

    view2131755247.setOnClickListener(null);
    view2131755247 = null;
  }
}
