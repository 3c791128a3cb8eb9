/*
 * Loads the carrier's credentials from CarrierApi and fills three containers, header, middle and
 * footer, with child fragments chosen by the returned status. It loads once in onInit and again
 * whenever an UpdateCertInfoEvent is delivered to loadData through its @Subscribe annotation. The
 * header always shows CertCarrierInfoFragment. The middle shows either a rating or a no-rating
 * view. The footer shows a waiting view, the certificate details or a no-certificate view.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.base.ToolbarFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.CertificateStatus;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import org.greenrobot.eventbus.Subscribe;

/**
 * 承运方认证显示逻辑
 */
public class CarrierCertificationFragment extends ToolbarFragment {

    /**
     * Android recreates fragments through a public no-argument constructor, so this one has to
     * stay.
     */
    public CarrierCertificationFragment() {
    }

    /**
     * @return A new instance of fragment CarrierCertificationFragment.
     */
    public static CarrierCertificationFragment newInstance() {
        return new CarrierCertificationFragment();
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("资质信息");
        // Passing null is fine because loadData never reads its event argument.
        loadData(null);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_certification;

    }

    @Subscribe
    public void loadData(UpdateCertInfoEvent event) {
        CarrierApi.getInstance().getCredentials(new HttpCallback<BaseResponse<CarrierCredentials>>(false) {
            @Override
            public void onDataReturn(BaseResponse<CarrierCredentials> resp) {
                // A response without data leaves the three containers as they were.
                if (resp.data != null) {
                    final CarrierCredentials data = resp.data;
                    // A null status is mapped to the empty string, because switching on a null
                    // String throws; the empty string then falls into default.
                    switch (data.status == null ? "" : data.status) {
                        // Statuses "10" and "20" get no rating and a waiting footer.
                        case "10":
                        case "20": {
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, WaitingCertFragment.newInstance());
                            break;
                        }
                        // Statuses "30", "90" and "99" show the rating, with starLevel converted
                        // by CertificateStatus, and the full certificate details in the footer.
                        case "30":
                        case "90":
                        case "99": {
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyRatingFragment
                                    .newInstance(data.rating, CertificateStatus.getStarLevelInt(data.starLevel)));
                            replaceFragment(R.id.cert_footer, CarrierCertInfoFragment.newInstance(data));
                            break;
                        }
                        // Any other status, including the empty one from a null, shows the
                        // no-certificate footer.
                        default: {
                            replaceFragment(R.id.cert_header, CertCarrierInfoFragment.newInstance(data));
                            replaceFragment(R.id.cert_middle, MyNoRatingFragment.newInstance());
                            replaceFragment(R.id.cert_footer, NoCertInfoFragment.newInstance(2));
                            break;
                        }
                    }
                }
            }
        });
    }
}
