/*
 * Fills in PickListActivity: onInit titles the toolbar, load asks CargoApi for the templates, and
 * label shows each template by its name.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.net.BaseResponse;
import com.galnovex.widget.PickListActivity;

import java.util.List;

/**
 * Picks one of the logged-in owner's templates, by name, to fill the order form from.
 */
@Route(path = "/cargo/select_template")
public class SelectTemplateActivity extends PickListActivity<CargoOrderTemplate> {
    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The parent's setup runs first, so toolbar is ready before the title is set.
        super.onInit(savedInstanceState);
        toolbar.setTitle("选择模板");
    }

    @Override
    protected void load() {
        // The template list answer is handed to a Rows callback.
        CargoApi.getInstance().getCargoOrderTemplates(new Rows<BaseResponse<List<CargoOrderTemplate>>>() {
        });
    }

    @Override
    protected String label(CargoOrderTemplate item) {
        return item.name;
    }
}
