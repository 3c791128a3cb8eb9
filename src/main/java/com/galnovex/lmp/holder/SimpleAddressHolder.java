/*
 * Binds the loading and unloading ends of a route, each shown as province, city, area and detail
 * run together into one line.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleAddress;

/**
 * Shows both ends of a route (layout section_address).
 */
public class SimpleAddressHolder {
    private final TextView loadAddress;
    private final TextView unloadAddress;

    public SimpleAddressHolder(View root) {
        loadAddress = root.findViewById(R.id.load_address);
        unloadAddress = root.findViewById(R.id.unload_address);
    }

    public void bindData(SimpleAddress model) {
        loadAddress.setText(join(model.loadProvince, model.loadCity, model.loadArea, model.loadDetail));
        unloadAddress.setText(join(model.unloadProvince, model.unloadCity, model.unloadArea, model.unloadDetail));
    }

    /**
     * Concatenates the parts with no separator, skipping nulls: "A", "B", null, "D" gives "ABD",
     * and all nulls give "".
     */
    private static String join(String... parts) {
        StringBuilder text = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
