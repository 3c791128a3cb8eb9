/*
 * Binds an order's goods and truck fields to the text views of its section. Each field goes
 * through one helper that finds the view by id under the root.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCargo;

/**
 * Shows the goods and trucks of an order.
 */
public class SimpleCargoHolder {
    /**
     * Only the root is kept, so every bind looks each view up again.
     */
    private final View root;

    public SimpleCargoHolder(View root) {
        this.root = root;
    }

    public void bindData(SimpleCargo model) {
        text(R.id.cargo_name, model.cargoName);
        text(R.id.cargo_type, model.cargoType);
        text(R.id.cargo_count, model.cargoCount);
        text(R.id.cargo_unit, model.unit);
        text(R.id.price, model.price);
        text(R.id.price_unit, model.priceUnit);
        text(R.id.truck_type, model.truckType);
        text(R.id.truck_length, model.truckLength);
        text(R.id.truck_num, model.truckNum);
        text(R.id.distance, model.distance);
    }

    /**
     * Each id must name a TextView inside root; otherwise the cast or the setText call fails.
     */
    private void text(int id, String value) {
        ((TextView) root.findViewById(id)).setText(value);
    }
}
