/*
 * Builds a title bar in code from three TextViews laid out left to right: a left action sized to
 * its text, a title that takes all remaining width, and a right action. The constructor sets the
 * colours, sizes, padding and elevation, converting dp units through dp(). The left action
 * finishes the hosting Activity when tapped. The text setters make their action visible, while the
 * colour, size and listener setters leave visibility unchanged.
 */
package com.galnovex.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnovex.lmp.R;

/**
 * The title bar of ToolbarActivity and ToolbarFragment: a left action (by default "返回", closing
 * the screen), the title, and a right action. Both actions are hidden until shown or given a text.
 */
public class TitleBar extends LinearLayout {
    private final TextView left;
    private final TextView title;
    private final TextView right;

    public TitleBar(final Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.color.colorPrimary);
        setMinimumHeight(dp(48));
        // The order of these three addText calls is the on-screen order. With weight 1, the title
        // gets whatever width the two wrap-content actions leave, so its centred text sits between
        // them.
        left = addText(0);
        title = addText(1);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(18);
        right = addText(0);
        left.setText("返回");
        left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing when the bar was built with a context that is not itself an
                // Activity.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        // INVISIBLE, unlike GONE, keeps each action's measured width, so showing or hiding an
        // action leaves the title's width unchanged; only new action text can change it.
        showLeft(false);
        showRight(false);
        setShadowEnable(true);
    }

    private TextView addText(float weight) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(15);
        view.setPadding(dp(12), dp(12), dp(12), dp(12));
        // Weight 0 means wrap content; any other weight gets width 0, so the weight alone decides
        // how much of the leftover width the view takes.
        addView(view, new LayoutParams(weight == 0 ? LayoutParams.WRAP_CONTENT : 0, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private int dp(int value) {
        // Scales by screen density and truncates the result: 48 at density 1.5 gives 72, and 12 at
        // density 1.33 gives 15.96, cut to 15.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showLeft(boolean show) {
        left.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void showRight(boolean show) {
        right.setVisibility(show ? VISIBLE : INVISIBLE);
    }

    public void setLeftText(String text) {
        left.setText(text);
        showLeft(true);
    }

    /**
     * @param size in pixels, as Resources.getDimension gives it
     */
    public void setLeftText(float size) {
        // The explicit unit matters here, because the plain setTextSize calls in the constructor
        // read their numbers as sp.
        left.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setLeftTextColor(int color) {
        left.setTextColor(color);
    }

    public void setRightText(String text) {
        right.setText(text);
        showRight(true);
    }

    public void setRightTextColor(int color) {
        right.setTextColor(color);
    }

    public void setRightOnClickListener(OnClickListener listener) {
        right.setOnClickListener(listener);
    }

    public void setShadowEnable(boolean enable) {
        // dp(4) gives the bar its shadow, and 0 removes it.
        ViewCompat.setElevation(this, enable ? dp(4) : 0);
    }
}
