/*
 * Binds the loss section: the most goods loss the carrier bears, with its unit, and the goods'
 * value, with its unit. All four texts are set exactly as the model holds them.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleLossInfo;

/**
 * Shows the goods loss the carrier bears and the goods' value.
 */
public class SimpleLossInfoHolder {
    private final TextView maxLoss;
    private final TextView lossUnit;
    private final TextView goodsPrice;
    private final TextView goodsPriceUnit;

    public SimpleLossInfoHolder(View root) {
        maxLoss = root.findViewById(R.id.max_loss);
        lossUnit = root.findViewById(R.id.loss_unit);
        goodsPrice = root.findViewById(R.id.goods_price);
        goodsPriceUnit = root.findViewById(R.id.goods_price_unit);
    }

    public void bindData(SimpleLossInfo model) {
        // No formatting is done here, so the model's texts must already be ready for display.
        maxLoss.setText(model.maxLoss);
        lossUnit.setText(model.lossUnit);
        goodsPrice.setText(model.goodsPrice);
        goodsPriceUnit.setText(model.goodsPriceUnit);
    }
}
