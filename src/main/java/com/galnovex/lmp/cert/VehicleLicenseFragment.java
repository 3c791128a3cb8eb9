/*
 * Form for a vehicle license with front and back images, built on IDCardFragment, whose number,
 * date and image fields it reads and marks. It sends every edit to its own callback interface and
 * offers check() so the host can refuse incomplete data. Credentials arrive under the "CRED"
 * argument key.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.SimpleCredentials;

public class VehicleLicenseFragment extends IDCardFragment {
    private static final String ARG_CRED = "CRED";

    private OnFragmentInteractionListener mListener;

    public VehicleLicenseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment VehicleLicenseFragment.
     */
    public static VehicleLicenseFragment newInstance(SimpleCredentials credentials) {
        // When credentials are null, no arguments are set at all.
        VehicleLicenseFragment fragment = new VehicleLicenseFragment();
        if (credentials != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_CRED, credentials);
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Requires the number, both date texts and both image status texts to be non-empty; any empty
     * field shows a toast and returns false.
     */
    public boolean check() {
        if (no.length() != 0 && startDate.length() != 0 && endDate.length() != 0 && frontSide
                .length() != 0 && backSide.length() != 0) {
            return true;
        }
        showToast("请填写完整行驶证信息");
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
            mListener.onEditVehicleLicense(mCredentials);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        // Slot 0 holds the front image and slot 1 the back; the size checks prevent reading past
        // the end, so a one-element list marks only the front.
        if (mCredentials != null && mCredentials.imageList != null) {
            if (mCredentials.imageList.size() > 0 && !"".equals(mCredentials.imageList.get(0))) {
                frontSide.setText("已上传");
            }
            if (mCredentials.imageList.size() > 1 && !"".equals(mCredentials.imageList.get(1))) {
                backSide.setText("已上传");
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_vehicle_license;
    }

    /**
     * The host activity implements this to receive the whole credentials object after each edit.
     */
    public interface OnFragmentInteractionListener {
        void onEditVehicleLicense(SimpleCredentials credentials);
    }
}
