/*
 * Binds an order's remarks text to the remarks view.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleRemarks;

/**
 * Shows an order's remarks.
 */
public class SimpleRemarksHoler {
    private final TextView remarks;

    public SimpleRemarksHoler(View root) {
        // Found once here, so later binds only set the text.
        remarks = root.findViewById(R.id.remarks);
    }

    public void bindData(SimpleRemarks model) {
        remarks.setText(model.remarks);
    }
}
