/*
 * Shows the cargo owner's credentials page. On init, and again on each UpdateCertInfoEvent, it
 * fetches the credentials and swaps the child fragment in R.id.fragment for either the filled-in
 * info or an empty-state page.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * 货主认证显示逻辑
 */
public class CargoCertificationFragment extends ToolbarFragment {

    public static CargoCertificationFragment newInstance() {
        return new CargoCertificationFragment();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("资质信息");
        // Null is passed because loadData never reads its event.
        loadData(null);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_fragment;
    }

    /**
     * The event itself is never read; it only triggers a fresh request.
     */
    @Subscribe
    public void loadData(UpdateCertInfoEvent event) {
        // Each call issues a new request and replaces the child fragment again, so repeated events
        // refresh the page.
        CargoApi.getInstance().getCredentials(new HttpCallback<BaseResponse<CargoCredentials>>(false) {
            @Override
            public void onDataReturn(BaseResponse<CargoCredentials> resp) {
                // No data: nothing was submitted yet.
                replaceFragment(R.id.fragment, resp.data == null ? NoCertInfoFragment.newInstance(1)
                        : CargoCertInfoFragment.newInstance(resp.data));
            }
        });
    }
}
