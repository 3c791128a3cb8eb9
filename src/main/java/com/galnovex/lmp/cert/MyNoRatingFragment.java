package com.galnovex.lmp.cert;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;

/**
 * The rating part of the certification page while the carrier has no rating.
 */
public class MyNoRatingFragment extends BaseFragment {
    public static MyNoRatingFragment newInstance() {
        return new MyNoRatingFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_my_no_rating;
    }
}
