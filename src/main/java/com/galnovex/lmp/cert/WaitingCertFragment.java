package com.galnovex.lmp.cert;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

/**
 * The footer of the certification page while the submitted credentials wait for review.
 */
public class WaitingCertFragment extends BaseFragment {
    public static WaitingCertFragment newInstance() {
        return new WaitingCertFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_waiting_cert;
    }
}
