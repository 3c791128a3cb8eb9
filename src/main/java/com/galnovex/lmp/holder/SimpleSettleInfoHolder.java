/*
 * Binds how an order is settled and paid to the three views of its section, showing the model's
 * texts as they are.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleSettleInfo;

/**
 * Shows how an order is settled and paid.
 */
public class SimpleSettleInfoHolder {
    private final TextView settleType;
    private final TextView payType;
    private final TextView payPeriod;

    public SimpleSettleInfoHolder(View root) {
        settleType = root.findViewById(R.id.settle_type);
        payType = root.findViewById(R.id.pay_type);
        payPeriod = root.findViewById(R.id.pay_period);
    }

    public void bindData(SimpleSettleInfo model) {
        // A code unknown to Const's map arrives as null, and TextView shows null as empty text.
        settleType.setText(model.settleType);
        payType.setText(model.payType);
        payPeriod.setText(model.payPeriod);
    }
}
