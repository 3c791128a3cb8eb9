/*
 * Binds one driver order to a list row. The order's own fields go to an ItemDriverOrderHolder, and
 * its load and unload addresses are copied into a SimpleAddress for a SimpleAddressHolder. All
 * four action buttons carry the order as their tag, so a click handler can tell which row's order
 * was pressed.
 */
package com.galnovex.lmp.holder;

import android.view.View;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.widget.PtrListFragment;

public class ItemDriverOrderViewHolder extends PtrListFragment.PtrListViewHolder<ItemDriverOrder> {
    ItemDriverOrderHolder itemDriverOrderHolder;
    SimpleAddressHolder simpleAddressHolder;
    /**
     * The action buttons are looked up once per row view and reused; each bind only changes their
     * tag.
     */
    View btnAccept;
    View btnLoad;
    View btnCancel;
    View btnUnload;

    public ItemDriverOrderViewHolder(View itemView) {
        super(itemView);
        itemDriverOrderHolder = new ItemDriverOrderHolder(itemView);
        simpleAddressHolder = new SimpleAddressHolder(itemView);
        btnAccept = itemView.findViewById(R.id.accept);
        btnLoad = itemView.findViewById(R.id.load);
        btnCancel = itemView.findViewById(R.id.cancel);
        btnUnload = itemView.findViewById(R.id.unload);
    }

    @Override
    public void onBindView(int position, ItemDriverOrder model) {
        itemDriverOrderHolder.bindData(model);
        // A new SimpleAddress is built on every bind, so a recycled row never gets the previous
        // order's address object. If either address is null, nothing is copied and the holder gets
        // an instance with every field unset; a single present address is not shown on its own.
        SimpleAddress simpleAddress = new SimpleAddress();
        if (model.loadAddress != null && model.unloadAddress != null) {
            simpleAddress.loadProvince = model.loadAddress.province;
            simpleAddress.loadCity = model.loadAddress.city;
            simpleAddress.loadArea = model.loadAddress.area;
            simpleAddress.loadDetail = model.loadAddress.address;
            simpleAddress.unloadProvince = model.unloadAddress.province;
            simpleAddress.unloadCity = model.unloadAddress.city;
            simpleAddress.unloadArea = model.unloadAddress.area;
            simpleAddress.unloadDetail = model.unloadAddress.address;
        }
        simpleAddressHolder.bindData(simpleAddress);
        // The tag is replaced on every bind, so a recycled button always points at the order now
        // shown in the row.
        btnAccept.setTag(model);
        btnLoad.setTag(model);
        btnCancel.setTag(model);
        btnUnload.setTag(model);
    }

}
