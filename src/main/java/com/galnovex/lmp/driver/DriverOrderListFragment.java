/*
 * Lists the driver's orders with pull-to-refresh and per-row action buttons. onRefresh loads the
 * list, and the view holder shows only the buttons that the order's status allows. One shared
 * click handler routes each button: accept and cancel call DriverApi and reload on success, while
 * load and unload open the receipt screen with the order and the receipt type.
 */
package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.ItemDriverOrderViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.widget.PtrListFragment;

import java.util.List;

/**
 * The logged-in driver's orders. A row offers what its status allows: a taken order ("10") is
 * accepted or cancelled, an accepted one (isPreLoad) gets its load receipt, a loaded one ("30")
 * its unload receipt; the receipts are those of container orders, so only these offer them.
 */
public class DriverOrderListFragment extends PtrListFragment<ItemDriverOrder> implements View.OnClickListener {
    /**
     * The row buttons handled by onClick; each gets this fragment as its listener when a row view
     * is created.
     */
    private static final int[] ACTIONS = {R.id.accept, R.id.cancel, R.id.load, R.id.unload};

    @Override
    public void onRefresh() {
        DriverApi.getInstance().getDriverOrders(new HttpCallback<BaseResponse<List<ItemDriverOrder>>>() {
            @Override
            public void onDataReturn(BaseResponse<List<ItemDriverOrder>> response) {
                setItems(response.data);
            }

            @Override
            public void onFinished() {
                // The refresh indicator is stopped here, apart from the data handler.
                setRefreshing(false);
            }
        });
    }

    @Override
    protected int getItemLayoutRes() {
        return R.layout.item_driver_order;
    }

    @Override
    protected PtrListViewHolder<ItemDriverOrder> onCreateViewHolder(final View itemView) {
        // Listeners are set once per created row view; binding only changes visibility, so a
        // recycled row keeps them.
        for (int id : ACTIONS) {
            itemView.findViewById(id).setOnClickListener(this);
        }
        return new ItemDriverOrderViewHolder(itemView) {
            @Override
            public void onBindView(int position, ItemDriverOrder model) {
                super.onBindView(position, model);
                // Each button is set visible or gone on every bind, so a recycled row never keeps
                // a button from its previous order. For example, a container order with status
                // "30" shows unload, plus load only when isPreLoad is true.
                boolean taken = "10".equals(model.status);
                show(itemView, R.id.accept, taken);
                show(itemView, R.id.cancel, taken);
                show(itemView, R.id.load, model.isPreLoad() && model.ifContainer());
                show(itemView, R.id.unload, "30".equals(model.status) && model.ifContainer());
            }
        };
    }

    private static void show(View row, int id, boolean shown) {
        row.findViewById(id).setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The clicked button's tag must hold its row's order, so the holder's binding has to tag
        // each action button.
        ItemDriverOrder order = (ItemDriverOrder) view.getTag();
        switch (view.getId()) {
            case R.id.accept:
                DriverApi.getInstance().acceptOrder(order.no, reloadAfter());
                break;
            case R.id.cancel:
                DriverApi.getInstance().cancelOrder(order.no, reloadAfter());
                break;
            case R.id.load:
                openReceipt(order, Constant.ReceiptType.LoadReceipt);
                break;
            case R.id.unload:
                openReceipt(order, Constant.ReceiptType.UnloadReceipt);
                break;
        }
    }

    /**
     * A fresh callback per request; a successful accept or cancel reloads the list so the rows
     * show the new status.
     */
    private HttpCallback<NoDataResponse> reloadAfter() {
        return new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse data) {
                reload();
            }
        };
    }

    private void openReceipt(ItemDriverOrder order, Constant.ReceiptType type) {
        // "OBJ" and "TYPE" are the keys that ReceiptContainerActivity reads.
        Bundle bundle = bundleForPair("OBJ", order);
        bundle.putSerializable("TYPE", type);
        startActivity("/driver/receipt_container", bundle);
    }
}
