/*
 * Shows three rows, each opening the same new order route. The DistMode passed under "MODE" tells
 * that screen which mode to use.
 */
package com.galnovex.lmp.cargo;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.global.Constant;

/**
 * The cargo owner's home page: each row opens the new order form in its DistMode (dispatch, grab
 * or bidding).
 */
public class CargoOrderTypeFragment extends BaseFragment {
    @BindView(R.id.dispatch)
    LinearLayout dispatch;
    @BindView(R.id.sepe_dispatch)
    View sepeDispatch;
    @BindView(R.id.grab)
    LinearLayout grab;
    @BindView(R.id.sepe_grab)
    View sepeGrab;
    @BindView(R.id.bidding)
    LinearLayout bidding;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_order_type;
    }

    /**
     * One handler for all three rows; the view id selects the mode.
     */
    @OnClick({R.id.dispatch, R.id.grab, R.id.bidding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dispatch:
                // bundleForPair stores the serializable DistMode under "MODE"; only the mode
                // differs between the three cases.
                startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.Dispatch));
                break;
            case R.id.grab:
                startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.GrabSingle));
                break;
            case R.id.bidding:
                startActivity("/cargo/new_order", bundleForPair("MODE", Constant.DistMode.Bidding));
                break;
        }
    }
}
