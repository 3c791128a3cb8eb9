/*
 * Shows an explanation to a user who has no certification yet, plus a submit button that opens the
 * form for their role. The role code comes from the arguments, and onInit and onClick each branch
 * on codes 1, 2 and 3. onInit picks a description text for the code. On submit, codes 1 and 3 open
 * their form directly, while code 2 first asks in a two-item list which carrier form to open. Any
 * other code logs in onInit and makes submit do nothing.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.lmp.R;
import com.galnovex.utils.Logger;

public class NoCertInfoFragment extends BaseFragment {
    private static final String ARG_ROLE_TYPE = "INTENT_KEY_ROLE_TYPE";
    @BindView(R.id.description1)
    TextView description1;
    /**
     * The order matters: showDialog maps position 0 to identity 22 and any other position to 20.
     */
    private String[] identityArray = new String[]{"车主认证", "承运商认证"};

    /**
     * Stays 0 when no arguments are given, which falls to the default branches.
     */
    private int mRoleType;

    private OnFragmentInteractionListener mListener;

    public NoCertInfoFragment() {
        // Required empty public constructor
    }

    public static NoCertInfoFragment newInstance(int roleType) {
        NoCertInfoFragment fragment = new NoCertInfoFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ROLE_TYPE, roleType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRoleType = getArguments().getInt(ARG_ROLE_TYPE);
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        switch (mRoleType) {
            case 1:
                description1.setText(R.string.cargo_cert_description1);
                break;
            case 2:
                description1.setText(R.string.carrier_cert_description1);
                break;
            case 3:
                description1.setText(R.string.driver_cert_description1);
                break;
            default:
                Logger.e("NoCertInfoFragment", "onInit(NoCertInfoFragment.java:57) => switch.default");
                break;
        }
    }

    /**
     * Ignores its uri and, when a host listener is attached, calls onFragmentInteraction.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; otherwise onButtonPressed does
        // nothing.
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
    protected int getLayoutRes() {
        return R.layout.fragment_no_cert_info;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        switch (mRoleType) {
            case 1:
                startActivity("/cargo/cert_form");
                break;
            case 2:
                showDialog();
                break;
            case 3:
                startActivity("/driver/cert_form");
                break;
            default:
                break;
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(getBaseActivity()).setItems(identityArray, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Position 0 sends identity 22 and position 1 sends 20, passed as a string bundle
                // pair to the carrier form route.
                String identity = i == 0 ? "22" : "20";
                NoCertInfoFragment.this.startActivity("/carrier/cert_form", bundleForPair("identity", identity));
            }
        }).create().show();
    }

    /**
     * Implemented by a host activity that wants to be notified of interactions in this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
