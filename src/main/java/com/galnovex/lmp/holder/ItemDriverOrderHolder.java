/*
 * Binds a driver order's header views. The count is shown with up to two decimals and the unit
 * appended, and the status code is mapped to its label by a switch local to this class.
 */
package com.galnovex.lmp.holder;

import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.global.Formatter;

/**
 * Shows a driver order's header (layout item_driver_order): number, goods, count with unit and
 * status.
 */
public class ItemDriverOrderHolder {
    private final TextView no;
    private final TextView goodsName;
    private final TextView count;
    private final TextView status;

    public ItemDriverOrderHolder(View root) {
        no = root.findViewById(R.id.no);
        goodsName = root.findViewById(R.id.goods_name);
        count = root.findViewById(R.id.count);
        status = root.findViewById(R.id.status);
    }

    public void bindData(ItemDriverOrder model) {
        no.setText(model.no);
        goodsName.setText(model.goodsName);
        // Trailing zeros are dropped before the unit is appended, e.g. 12.50 with unit "吨" shows
        // "12.5吨".
        count.setText(Formatter.formatCount(model.count) + model.unit);
        status.setText(statusText(model.status));
    }

    /**
     * Driver order statuses: "10" taken, "20" accepted (pre-load), "30" loaded, "40" unloaded,
     * "90" cancelled.
     */
    private static String statusText(String status) {
        // A switch on a null String throws, so null is turned into "", which falls through to
        // "未知".
        switch (status == null ? "" : status) {
            case "10":
                return "待接单";
            case "20":
                return "待装车";
            case "30":
                return "运输中";
            case "40":
                return "已完成";
            case "90":
                return "已取消";
            default:
                return "未知";
        }
    }
}
