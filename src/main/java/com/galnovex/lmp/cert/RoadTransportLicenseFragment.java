/*
 * Reuses the OtherLicenseFragment form for a road transport certificate. It sends edits directly
 * to its own callback interface and adds a completeness check for the host to call before saving.
 * Arguments hold only the credentials, under the same key that the parent's onCreate reads.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;

public class RoadTransportLicenseFragment extends OtherLicenseFragment {
    /**
     * Must stay equal to the parent's key, since the parent's onCreate reads the credentials under
     * it.
     */
    private static final String ARG_CRED = "CRED";

    private OnFragmentInteractionListener mListener;

    public RoadTransportLicenseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment RoadTransportLicenseFragment.
     */
    public static RoadTransportLicenseFragment newInstance(SimpleCredentials credentials) {
        RoadTransportLicenseFragment fragment = new RoadTransportLicenseFragment();
        Bundle args = new Bundle();
        // No tag is stored, so reading the tag returns the Bundle default 0, which is not
        // R.id.driving_license, and the parent skips OCR setup.
        if (credentials != null) {
            args.putSerializable(ARG_CRED, credentials);
        }
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Valid only when the number, both date texts and the image status text are all non-empty;
     * otherwise it shows a toast and returns false.
     */
    public boolean check() {
        if (no.length() != 0 && startDate.length() != 0 && endDate.length() != 0 && image.length
                () != 0) {
            return true;
        }
        showToast("请填写完整道路运输证信息");
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    protected void notifyListener() {
        if (mListener != null) {
            mListener.onEditRoadTransportLicense(mCredentials);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Each check guards the next one, so an empty list, a missing list or an empty first URL
        // keeps the status text that the parent set from getStatus().
        if (mCredentials != null && mCredentials.imageList != null && mCredentials.imageList
                .size() > 0 && !"".equals(mCredentials.imageList.get(0))) {
            image.setText("已上传");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_road_transport_license;
    }

    public interface OnFragmentInteractionListener {
        void onEditRoadTransportLicense(SimpleCredentials credentials);
    }
}
