/*
 * Builds its content in code: a padded horizontal row holding a spinner and a text label. It stays
 * open until the caller dismisses it.
 */
package com.galnovex.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A modal "please wait" dialog shown while a request runs.
 */
public class WaitingDialog extends Dialog {
    public WaitingDialog(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // setPadding takes pixels, so the spacing varies with screen density.
        content.setPadding(48, 48, 48, 48);
        content.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText("请稍候…");
        text.setPadding(32, 0, 0, 0);
        content.addView(text);
        setContentView(content);
        // Back presses and outside touches do not close it, so only dismiss() ends it.
        setCancelable(false);
    }
}
