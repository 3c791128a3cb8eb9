/*
 * CargoApi supplies the carrier list through load, and label turns each CarrierCredentials into
 * its row text. The base PickListActivity does the rest after onInit has set the title.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.net.BaseResponse;
import com.galnovex.widget.PickListActivity;

import java.util.List;

/**
 * Picks a carrier that has sent its credentials, by company name, else nick name, to designate an order to.
 */
@Route(path = "/carrier/select_carrier")
public class SelectCarrierActivity extends PickListActivity<CarrierCredentials> {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        toolbar.setTitle("选择承运商");
    }

    @Override
    protected void load() {
        // As in the other pickers, the empty anonymous subclass of Rows keeps the response's
        // generic type in its class signature.
        CargoApi.getInstance().getCarriers(new Rows<BaseResponse<List<CarrierCredentials>>>() {
        });
    }

    @Override
    protected String label(CarrierCredentials item) {
        // The company name wins when present; an empty or null company name falls back to the nick
        // name, the same rule DesignateInfoActivity uses to show the chosen carrier.
        return TextUtils.isEmpty(item.companyName) ? item.nickName : item.companyName;
    }
}
