/*
 * Shows the carrier's submitted certification details. newInstance packs a CarrierCredentials into
 * the argument bundle, onCreate reads it back, and onInit fills the company name, the legal person
 * and three credential panels. The identity type decides whether the business licence panel and
 * legal person row appear, and the status decides whether the submit button becomes visible.
 * Pressing submit opens the certificate form route with the same credentials. A host that
 * implements OnFragmentInteractionListener is held as mListener between onAttach and onDetach.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.holder.SimpleCredentialsHolder;

public class CarrierCertInfoFragment extends BaseFragment {
    /**
     * Bundle key shared by newInstance, onCreate and the submit click.
     */
    private static final String ARG_CREDENTIALS = "OBJ";
    /**
     * Stays null when the arguments are absent or lack the key; onInit then hides the three
     * credential panels instead of filling them.
     */
    private CarrierCredentials mCred;
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.legal_person)
    TextView legalPerson;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.linear_legal_person)
    LinearLayout linearLegalPerson;

    /**
     * @param credentials CarrierCredentials
     * @return A new instance of CarrierCertInfoFragment.
     */
    public static CarrierCertInfoFragment newInstance(CarrierCredentials credentials) {
        CarrierCertInfoFragment fragment = new CarrierCertInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDENTIALS, credentials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_carrier_cert_info;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            mCred = (CarrierCredentials) getArguments().getSerializable(ARG_CREDENTIALS);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        if(mCred != null) {
            companyName.setText(mCred.companyName);
            legalPerson.setText(mCred.legalPerson);
            // Each SimpleCredentialsHolder is given the fragment's root view and a panel id, then
            // bound to one credential from mCred.
            new SimpleCredentialsHolder(getView(), R.id.idcard).bindData(mCred.getIdCard());
            // For identity type "22" the business licence panel and legal person row are hidden
            // rather than filled; every other value, null included, gets the business licence
            // shown.
            if ("22".equals(mCred.identityType)) {
                findViewById(R.id.busilicense).setVisibility(View.GONE);
                linearLegalPerson.setVisibility(View.GONE);
            } else {
                new SimpleCredentialsHolder(getView(), R.id.busilicense).bindData(mCred.getBusiLicense());
            }
            new SimpleCredentialsHolder(getView(), R.id.roadlicense).bindData(mCred.getRoadTransportLicense());

            // Only statuses "10" and "90" make the submit button visible; "20", "30", "99", any
            // other value and null leave its visibility unchanged.
            if (mCred.status != null) {
                switch (mCred.status) {
                    case "10":
                    case "90":
                        submit.setVisibility(View.VISIBLE);
                        break;
                    case "20":
                    case "30":
                    case "99":
                        break;
                }
            }
        } else {
            // INVISIBLE rather than GONE hides the panels but keeps their space in the layout.
            findViewById(R.id.idcard).setVisibility(View.INVISIBLE);
            findViewById(R.id.busilicense).setVisibility(View.INVISIBLE);
            findViewById(R.id.roadlicense).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host context implements the interface; otherwise
        // mListener stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Passes mCred on under the same key, so the form opens with the credentials shown here.
        startActivity("/carrier/cert_form", bundleForPair(ARG_CREDENTIALS,mCred));
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
