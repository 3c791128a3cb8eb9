/*
 * Shows a cargo order that has not been designated yet. A tap on submit opens the /cargo/designate
 * route and carries that same order. The order arrives in the fragment arguments set by
 * newInstance and is read back in onCreate, so it is restored whenever the fragment is rebuilt
 * from its arguments.
 */
package com.galnovex.lmp.designate;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.ItemCargoOrder;

public class NotDesignateFragment extends BaseFragment {

    protected static final String ARG_OBJ = "OBJ";
    protected ItemCargoOrder mObj;

    public static NotDesignateFragment newInstance(ItemCargoOrder obj) {
        NotDesignateFragment fragment = new NotDesignateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_OBJ, obj);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mObj stays null if the fragment was created without arguments, and a submit tap then
            // forwards null under OBJ.
            mObj = (ItemCargoOrder) getArguments().getSerializable(ARG_OBJ);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_not_designate;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

    }

    @OnClick(R.id.submit)
    public void onClick() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("OBJ", mObj);
        startActivity("/cargo/designate", bundle);
    }
}
