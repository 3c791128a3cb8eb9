/*
 * Shows the same order details for a carrier, fetched through CarrierApi instead, and adds an
 * action button that depends on the distribution mode. Grab-single orders show submit, and bidding
 * orders show submit_bidding. The fetched order is kept in obj so that a later tap can pass it to
 * the grab or bidding route. A countdown holder, fed with the order's remaining time, hides submit
 * when it runs out.
 */
package com.galnovex.lmp.details;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.holder.TimerViewHolder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.utils.ParseUtil;

@Route(path = "/carrier/cargo_order_details")
public class CarrierCargoOrderDetailsActivity extends CargoOrderDetailsActivity {

    /**
     * This field hides the parent's field of the same name. The bindings set each one separately,
     * and the parent's bindData uses its own copy.
     */
    @BindView(R.id.frame_loss_info)
    FrameLayout frameLossInfo;

    /**
     * Separate from the parent's private id, and the only one used by this class's loadData.
     */
    String id;

    CargoOrderDetails obj;

    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.submit_bidding)
    TextView submitBidding;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setShadowEnable(false);
        toolbar.setTitle("订单详情");
        toolbar.showLeft(true);

        id = getIntent().getStringExtra("ID");
        checkParamError(id, new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    private void loadData() {
        CarrierApi.getInstance().getCargoOrderDetails(id, new HttpCallback<BaseResponse<CargoOrderDetails>>() {
            @Override
            public void onDataReturn(BaseResponse<CargoOrderDetails> response) {
                // Stored before bindData so the click handler has an order to forward. Until the
                // response arrives, obj is null.
                obj = response.data;
                bindData(obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                finish();
            }
        });
    }

    @OnClick({R.id.submit, R.id.submit_bidding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                startActivity("/carrier/grabsingle", bundleForPair("OBJ", obj));
                break;
            case R.id.submit_bidding:
                startActivity("/carrier/bidding", bundleForPair("OBJ", obj));
                break;
        }
    }

    @Override
    protected void bindData(CargoOrderDetails obj) {
        super.bindData(obj);

        // timeLeft is parsed into a long before it is handed to the timer. On timeout only submit
        // is hidden, while submitBidding stays as it is.
        new TimerViewHolder(getRootView(), new TimerViewHolder.TimeoutListener() {
            @Override
            public void onTimeout() {
                submit.setVisibility(View.GONE);
            }
        }).onBindView(ParseUtil.parseLong(obj.timeLeft));

        // This only ever makes one button visible, and any other mode leaves both as the layout
        // set them.
        if (obj.getDistModeEnum() == Constant.DistMode.GrabSingle) {
            submit.setVisibility(View.VISIBLE);
        } else if (obj.getDistModeEnum() == Constant.DistMode.Bidding) {
            submitBidding.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_cargo_order_details;
    }
}
