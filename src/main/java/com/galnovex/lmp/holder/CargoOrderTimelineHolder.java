/*
 * Binds an order's details to its timeline section: how the order is given out, then the loading,
 * unloading and deadline dates. The views are looked up once in the constructor, and bindData may
 * be called again for new data.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.global.DateFormatHelper;

/**
 * Shows how an order is given out and its dates: loading, unloading and the deadline.
 */
public class CargoOrderTimelineHolder {
    private final TextView distMode;
    private final TextView loadDate;
    private final TextView unloadDate;
    private final TextView deadline;

    public CargoOrderTimelineHolder(View root) {
        distMode = root.findViewById(R.id.dist_mode);
        loadDate = root.findViewById(R.id.load_date);
        unloadDate = root.findViewById(R.id.unload_date);
        deadline = root.findViewById(R.id.deadline);
    }

    public void bindData(CargoOrderDetails obj) {
        // The label comes from the order's distribution-mode enum, not from a Const map.
        distMode.setText(obj.getDistModeEnum().getName());
        loadDate.setText(date(obj.loadDate));
        unloadDate.setText(date(obj.unloadDate));
        deadline.setText(date(obj.deadline));
    }

    /**
     * An order's date (yyyy-MM-dd HH:mm:ss) as display text.
     */
    private static String date(String value) {
        // Parses the server's text with the full date-time pattern, then reformats the parsed
        // value for display.
        return DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(value, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss));
    }
}
