/*
 * A picker screen built on PickListActivity: the title is set after the base setup, load asks
 * CarrierApi for the carrier's drivers, and label gives each row its text.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.net.BaseResponse;
import com.galnovex.widget.PickListActivity;

import java.util.List;

/**
 * Picks one of the logged-in carrier's drivers, by name, to drive a vehicle.
 */
@Route(path = "/carrier/dispatch_drivers")
public class DispatchDriversActivity extends PickListActivity<DispatchDriver> {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        toolbar.setTitle("选择司机");
    }

    @Override
    protected void load() {
        // The empty braces make an anonymous subclass of Rows, so its full generic type stays
        // recorded in the class signature.
        CarrierApi.getInstance().getMyDrivers(new Rows<BaseResponse<List<DispatchDriver>>>() {
        });
    }

    @Override
    protected String label(DispatchDriver item) {
        // The driver's name is the only text a row shows.
        return item.name;
    }
}
