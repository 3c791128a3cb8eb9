/*
 * Holds a carrier order passed in through the fragment arguments. When the submit view is tapped,
 * it opens the "/carrier/dispatch" route with that same order. The order is stored as a
 * Serializable under ARG_OBJ, read back in onCreate, and forwarded unchanged under the same "OBJ"
 * key.
 */
package com.galnovex.lmp.carrier;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCarrierOrder;

public class NotDispatchFragment extends BaseFragment {
    protected static final String ARG_OBJ = "OBJ";
    protected ItemCarrierOrder mObj;
    /**
     * Puts the order in the arguments Bundle rather than only in a field, so it is still there
     * when the system recreates the fragment.
     */
    public static NotDispatchFragment newInstance(ItemCarrierOrder item) {
        NotDispatchFragment fragment = new NotDispatchFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_OBJ, item);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mObj stays null when no arguments were set, and the click then forwards null.
            mObj = (ItemCarrierOrder) getArguments().getSerializable(ARG_OBJ);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_not_dispatch;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        Bundle bundle=new Bundle();
        // This literal equals ARG_OBJ, so the receiving screen reads the order under the same key.
        bundle.putSerializable("OBJ",mObj);
        startActivity("/carrier/dispatch", bundle);
    }
}
