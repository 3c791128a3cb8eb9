/*
 * Displays the details of one cargo order whose ID comes from the launching intent. onInit sets up
 * the toolbar and, through checkParamError, starts loadData, which fetches the order from
 * CargoApi. On success, bindData fills each section of the layout through a holder per section,
 * and on failure the screen closes. Subclasses can swap the layout and extend bindData, as the
 * carrier variant does.
 */
package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.SimpleAddress;
import com.galnovex.lmp.entity.SimpleCargo;
import com.galnovex.lmp.entity.SimpleContract;
import com.galnovex.lmp.entity.SimpleLossInfo;
import com.galnovex.lmp.entity.SimpleRemarks;
import com.galnovex.lmp.entity.SimpleSettleInfo;
import com.galnovex.lmp.holder.CargoOrderTimelineHolder;
import com.galnovex.lmp.holder.SimpleAddressHolder;
import com.galnovex.lmp.holder.SimpleCargoHolder;
import com.galnovex.lmp.holder.SimpleContractHolder;
import com.galnovex.lmp.holder.SimpleLossInfoHolder;
import com.galnovex.lmp.holder.SimpleRemarksHoler;
import com.galnovex.lmp.holder.SimpleSettleInfoHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

@Route(path = "/cargo/order_details")
public class CargoOrderDetailsActivity extends ToolbarActivity {

    /**
     * Hidden when the order does not calculate losses.
     */
    @BindView(R.id.frame_loss_info)
    FrameLayout frameLossInfo;

    private String id;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setShadowEnable(false);
        toolbar.setTitle("订单详情");
        toolbar.showLeft(true);
        id = getIntent().getStringExtra("ID");
        // The request is issued only through this callback, after checkParamError has examined id.
        checkParamError(id, new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    /**
     * Private, so a subclass method of the same name does not override it, and each class fetches
     * through its own API.
     */
    private void loadData() {
        CargoApi.getInstance().getCargoOrderDetails(id, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
            @Override
            public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                bindData(response.data);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // Closes the screen after the base callback's failure handling, so a failed
                // request does not leave an empty details page open.
                finish();
            }
        });
    }

    protected void bindData(CargoOrderDetails obj) {

        // Every holder is given this same content view, so all section ids must be present in
        // whichever layout getLayoutRes returns.
        View contentView = getContentView();

        new SimpleCargoHolder(contentView).bindData(SimpleCargo.createFrom(obj));
        new SimpleAddressHolder(contentView).bindData(SimpleAddress.createFrom(obj.loadAddress, obj.unloadAddress));
        // One holder class fills both contact sections: false builds the load contacts and true
        // builds the unload contacts.
        new SimpleContractHolder(contentView, R.id.load_contacts).bindData(SimpleContract.createFrom(obj, false));
        new SimpleContractHolder(contentView, R.id.unload_contacts).bindData(SimpleContract.createFrom(obj, true));
        new SimpleSettleInfoHolder(contentView).bindData(SimpleSettleInfo.createFrom(obj));
        // When isCalcLoss is false, the loss holder is never built and its frame is hidden
        // instead.
        if (obj.isCalcLoss) {
            new SimpleLossInfoHolder(contentView).bindData(SimpleLossInfo.createFrom(obj));
        } else frameLossInfo.setVisibility(View.GONE);
        new SimpleRemarksHoler(contentView).bindData(SimpleRemarks.createFrom(obj));
        new CargoOrderTimelineHolder(contentView).bindData(obj);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_order_details;
    }
}
