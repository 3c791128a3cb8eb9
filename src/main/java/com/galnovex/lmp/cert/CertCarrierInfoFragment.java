/*
 * Shows the carrier's profile header: nickname, avatar, vehicle and driver counts, and a badge for
 * the certification state. newInstance stores a CarrierCredentials in the arguments, onCreate
 * reads it into mObj, and onInit fills the views from it. Tapping the vehicles or drivers frame
 * opens the matching route.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galnovex.base.BaseFragment;
import com.galnovex.base.Global;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CarrierCredentials;

import de.hdodenhof.circleimageview.CircleImageView;

public class CertCarrierInfoFragment extends BaseFragment {
    private static final String ARG_CREDENTIALS = "OBJ";
    Unbinder unbinder;
    /**
     * Set in onCreate; onInit reads it without a null check, so the fragment must be created
     * through newInstance with non-null credentials.
     */
    private CarrierCredentials mObj;
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.not_authorized)
    TextView notAuthorized;
    @BindView(R.id.rejected)
    TextView rejected;
    @BindView(R.id.authorized)
    TextView authorized;
    @BindView(R.id.medal)
    ImageView medal;
    @BindView(R.id.vehicle_count)
    TextView vehicleCount;
    @BindView(R.id.driver_count)
    TextView driverCount;
    @BindView(R.id.frame_my_vehicles)
    View frameMyVehicles;
    @BindView(R.id.frame_my_drivers)
    View frameMyDrivers;




    /**
     * @param credentials CarrierCredentials
     * @return A new instance of fragment CertCarrierInfoFragment.
     */
    public static CertCarrierInfoFragment newInstance(CarrierCredentials credentials) {
        CertCarrierInfoFragment fragment = new CertCarrierInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDENTIALS, credentials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cert_carrier_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.get returns Object, so the cast restores the type stored by putSerializable.
            mObj = (CarrierCredentials) getArguments().get(ARG_CREDENTIALS);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The authorised state is checked first: it swaps the not-authorised label for the
        // authorised one and sets the medal. Rejection is tested only otherwise, and when neither
        // holds, the not-authorised label stays as the layout has it.
        if (mObj.isAuthorised()) {
            notAuthorized.setVisibility(View.GONE);
            authorized.setVisibility(View.VISIBLE);
            medal.setImageResource(R.drawable.ic_medal);
            // Identity type "22" switches the authorised text to the vehicle-owner wording.
            if ("22".equals(mObj.identityType)) authorized.setText("车主已认证");
        } else if (mObj.isRejected()) {
            notAuthorized.setVisibility(View.GONE);
            rejected.setVisibility(View.VISIBLE);
        }
        name.setText(mObj.nickName);
        Global.getInstance().displayImage(getActivity(), mObj.avatar, avatar, R.drawable.ic_user_default);
        // Concatenating with "" turns the counts into text, so setText receives a CharSequence
        // rather than a number.
        vehicleCount.setText(mObj.vehicles + "");
        driverCount.setText(mObj.drivers + "");
    }


    @OnClick({R.id.frame_my_vehicles, R.id.frame_my_drivers})
    public void onViewClicked(View view) {
        // Both frames share this handler, and the clicked view's id picks the route.
        switch (view.getId()) {
            case R.id.frame_my_vehicles:
                startActivity("/carrier/my_vehicles");
                break;
            case R.id.frame_my_drivers:
                startActivity("/carrier/my_drivers");
                break;
        }
    }
}
