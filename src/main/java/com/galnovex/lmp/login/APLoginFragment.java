/*
 * Lets the user log in with an account and password. One shared watcher enables submit after each
 * edit to either field. Submit sends both values through CommonApi and, on a reply, posts a
 * LoginEvent tagged "AP", opens the main screen and finishes the activity. The other links open
 * the password-reset or clause screens, or ask the host activity to switch to PC login through the
 * listener stored in onAttach.
 */
package com.galnovex.lmp.login;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galnovex.base.BaseFragment;
import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

public class APLoginFragment extends BaseFragment {
    /**
     * Holds the host activity only while it is attached and implements the interface; it is null
     * otherwise, so every use checks for null first.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.account)
    EditText account;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.reset_pw)
    TextView resetPw;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.goto_login_pc)
    TextView loginPc;

    public APLoginFragment() {
    }

    public static APLoginFragment newInstance() {
        APLoginFragment fragment = new APLoginFragment();
        return fragment;
    }

    /**
     * One instance watches both fields, so editing either one re-checks both. For example, a
     * four-character account with the password "12345" (5) leaves submit disabled, and typing one
     * more password character enables it.
     */
    private TextWatcher mTW = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            submit.setEnabled(account.length() >= 4 && password.getText().length() >= 6);
        }
    };

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_ap;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The watcher runs only after an edit, so until the first keystroke submit keeps whatever
        // enabled state it already had.
        account.addTextChangedListener(mTW);
        password.addTextChangedListener(mTW);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface is not stored, and the PC-login link then
        // does nothing.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick({R.id.submit, R.id.reset_pw, R.id.privacy, R.id.goto_login_pc, R.id.agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Both values are read at click time and are not re-checked here; the length rules
                // are enforced only through the submit button's enabled state.
                CommonApi.getInstance().login(account.getText().toString(), password.getText().toString(), new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        // The account is read again when the response arrives, not at click time, so
                        // an answer that comes after this page's views are gone is dropped. On
                        // success the login event is posted before the main screen opens and this
                        // activity closes.
                        if (account == null) return;
                        postEvent(new LoginEvent("AP", account.getText().toString(), response.data));
                        startActivity("/main/main");
                        getActivity().finish();
                    }
                });
                break;
            case R.id.reset_pw:
                // An account of at least four characters is passed on under the "account" key; a
                // shorter one opens the reset screen without it.
                if (account.length() >= 4) {
                    startActivity("/user/reset_pw_verify_captcha", bundleForPair("account", account.getText().toString()));
                } else {
                    startActivity("/user/reset_pw_verify_captcha");
                }
                break;
            case R.id.privacy:
                // ClauseActivity maps CLAUSE_TYPE 2 to the privacy page and 1 to the agreement
                // page.
                Bundle pBundle = new Bundle();
                pBundle.putInt("CLAUSE_TYPE", 2);
                startActivity("/user/clause", pBundle);

                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putInt("CLAUSE_TYPE", 1);
                startActivity("/user/clause", bundle);
                break;
            case R.id.goto_login_pc:
                if (mListener != null) {
                    mListener.gotoPCLogin();
                }
                break;
        }
    }

    /**
     * Implemented by the host activity to swap this fragment for the PC login fragment.
     */
    public interface OnFragmentInteractionListener {
        void gotoPCLogin();
    }
}
