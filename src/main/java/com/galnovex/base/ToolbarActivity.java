/*
 * Wraps the subclass layout in a vertical LinearLayout under a TitleBar, so toolbar is ready
 * before onInit runs.
 */
package com.galnovex.base;

import android.widget.LinearLayout;

import com.galnovex.widget.TitleBar;

/**
 * An activity whose layout sits below a TitleBar.
 */
public abstract class ToolbarActivity extends BaseActivity {
    protected TitleBar toolbar;

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        toolbar = new TitleBar(this);
        root.addView(toolbar, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Inflating into root attaches the layout as the second child; getContentView therefore
        // returns the wrapper.
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
    }
}
