/*
 * Shows CargoCredentials read-only: company name and legal person, plus the ID card and business
 * license through SimpleCredentialsHolder. The credentials arrive as a Serializable argument. The
 * submit button is made visible only for status "10" or "90"; tapping it opens "/cargo/cert_form"
 * with the same credentials for editing. Without credentials, the two document sections are
 * hidden.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.holder.SimpleCredentialsHolder;

public class CargoCertInfoFragment extends BaseFragment {

    /**
     * CargoCertFormActivity reads its credentials extra under this same key.
     */
    private static final String ARG_CREDENTIALS = "OBJ";
    @BindView(R.id.company_name)
    TextView companyName;
    @BindView(R.id.legal_person)
    TextView legalPerson;
    @BindView(R.id.submit)
    Button submit;

    private CargoCredentials mCred;

    private OnFragmentInteractionListener mListener;

    /**
     * Fragments need an empty public constructor so the system can recreate them; data goes
     * through newInstance instead.
     */
    public CargoCertInfoFragment() {
    }

    public static CargoCertInfoFragment newInstance(CargoCredentials cargoCredentials) {
        CargoCertInfoFragment fragment = new CargoCertInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_CREDENTIALS, cargoCredentials);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // mCred stays null when no arguments were set, which leads to the hidden-sections
            // branch in onInit.
            mCred = (CargoCredentials) getArguments().getSerializable(ARG_CREDENTIALS);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        if (mCred != null) {
            companyName.setText(mCred.companyName);
            legalPerson.setText(mCred.legalPerson);
            // getView() must already be non-null here. Each holder binds one document into the
            // section under the given container id.
            new SimpleCredentialsHolder(getView(), R.id.idcard).bindData(mCred.getIdCard());
            new SimpleCredentialsHolder(getView(), R.id.busilicense).bindData(mCred.getBusiLicense());

            // Without this check, switching on a null String would throw a NullPointerException; a
            // null status leaves submit as the layout defines it.
            if (mCred.status != null) {
                switch (mCred.status) {
                    // Only these two values make submit visible; any other status leaves its
                    // visibility untouched.
                    case "10":
                    case "90":
                        submit.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // INVISIBLE hides the sections but still reserves their space, unlike GONE.
            findViewById(R.id.idcard).setVisibility(View.INVISIBLE);
            findViewById(R.id.busilicense).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mListener is set only when the host implements the interface; otherwise it stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the host reference once detached.
        mListener = null;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_cargo_cert_info;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // Sends mCred under ARG_CREDENTIALS ("OBJ"), which the form activity reads to enter edit
        // mode.
        startActivity("/cargo/cert_form",bundleForPair(ARG_CREDENTIALS, mCred));
    }

    /**
     * Optional callback to the hosting activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
