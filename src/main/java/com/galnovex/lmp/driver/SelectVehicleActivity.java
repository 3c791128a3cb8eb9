package com.galnovex.lmp.driver;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.net.BaseResponse;
import com.galnovex.widget.PickListActivity;

import java.util.List;

/**
 * Picks one of the vehicles of the logged-in driver's carrier, by licence plate, to take an order with.
 */
@Route(path = "/driver/select_vehicle")
public class SelectVehicleActivity extends PickListActivity<ItemMyVehicle> {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        toolbar.setTitle("选择车辆");
    }

    @Override
    protected void load() {
        DriverApi.getInstance().getVehicles(new Rows<BaseResponse<List<ItemMyVehicle>>>() {
        });
    }

    @Override
    protected String label(ItemMyVehicle item) {
        return item.license;
    }
}
