/*
 * Lets the user log in with a phone number and a captcha code. A shared watcher enables submit
 * only when the phone has exactly 11 characters and the captcha has at least 6. The get-captcha
 * link requests a code, then starts a Runnable that reposts itself on that view until 60 seconds
 * have passed, keeping the link disabled. mCountdown is non-null while a countdown is active and
 * blocks another request, and onDestroyView drops pending posts. Submit calls loginPC and on a
 * reply posts a LoginEvent tagged "PC", opens the main screen and finishes the activity.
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
import com.galnovex.net.NoDataResponse;

public class PCLoginFragment extends BaseFragment {
    /**
     * Non-null only while an implementing host is attached, so the AP-login link checks it before
     * use.
     */
    private OnFragmentInteractionListener mListener;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.get_captcha)
    TextView getCaptcha;
    @BindView(R.id.captcha)
    EditText captcha;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.goto_login_ap)
    TextView gotoLoginAp;

    public PCLoginFragment() {
    }

    public static PCLoginFragment newInstance() {
        PCLoginFragment fragment = new PCLoginFragment();
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login_pc;
    }

    /**
     * Both fields share this watcher. For example, an 11-character phone with the captcha "12345"
     * keeps submit disabled, while a 10-character phone disables it whatever the captcha is.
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
            submit.setEnabled(phone.length() == 11 && captcha.getText().length() >= 6);
        }
    };

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        phone.addTextChangedListener(mTW);
        captcha.addTextChangedListener(mTW);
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
    public void onDestroyView() {
        // Removes any countdown post still queued on the link, so run is not called again after
        // this view is torn down.
        getCaptcha.removeCallbacks(mCountdown);
        super.onDestroyView();
    }

    @OnClick({R.id.get_captcha, R.id.submit, R.id.agreement, R.id.privacy, R.id.goto_login_ap})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Phone and captcha are read at click time; their lengths are enforced only
                // through submit's enabled state.
                CommonApi.getInstance().loginPC(phone.getText().toString(), captcha.getText().toString(), new HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        // The phone is read when the response arrives, so an answer that comes after
                        // this page's views are gone is dropped. On success the login event is
                        // posted before the main screen opens and this activity closes.
                        if (phone == null) return;
                        postEvent(new LoginEvent("PC", phone.getText().toString(), response.data));
                        startActivity("/main/main");
                        getActivity().finish();
                    }
                });
                break;
            case R.id.get_captcha:
                // Calls the private method below, which shares its name with the get-captcha view
                // field.
                getCaptcha();
                break;
            case R.id.privacy:
                Bundle pBundle = new Bundle();
                pBundle.putInt("CLAUSE_TYPE", 2);
                startActivity("/user/clause", pBundle);
                break;
            case R.id.agreement:
                Bundle bundle = new Bundle();
                bundle.putInt("CLAUSE_TYPE", 1);
                startActivity("/user/clause", bundle);
                break;
            case R.id.goto_login_ap:
                if (mListener != null) {
                    mListener.gotoAPLogin();
                }
                break;
        }
    }

    /**
     * Time of the successful captcha reply; the countdown measures its 60 seconds from here.
     */
    private long timestamp;
    /**
     * Non-null from a successful captcha reply until the countdown ends; getCaptcha() refuses a
     * new request while it is set.
     */
    private Runnable mCountdown;

    private void getCaptcha() {
        // The click is ignored during a countdown or when the phone is not exactly 11 characters.
        // The link is disabled before the request goes out, so it cannot be pressed again while
        // the request is pending.
        if (mCountdown == null && phone.getText().length() == 11) {
            getCaptcha.setEnabled(false);
            CommonApi.getInstance().requestLoginCaptcha(phone.getText().toString(), new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse response) {
                    // The timestamp is taken when the reply arrives, not at click time, so the 60
                    // seconds count from when the server accepted the request.
                    timestamp = System.currentTimeMillis();
                    // Countdown on the button, refreshed every 500 ms until 60 s have passed
                    mCountdown = new Runnable() {
                        @Override
                        public void run() {
                            // Once the views are unbound getCaptcha is null; run then does nothing
                            // and does not repost, which ends the loop.
                            if (getCaptcha != null) {
                                // With 1200 ms elapsed, remain is 58800 and the text shows
                                // round(58.8) = 59. At 59600 ms remain is 400, so the text shows 0
                                // and one more post follows. Once remain is 0 or less, the else
                                // branch ends the countdown.
                                long remain = 1000 * 60 - (System.currentTimeMillis() - timestamp);
                                if (remain > 0) {
                                    getCaptcha.postDelayed(mCountdown, 500);
                                    getCaptcha.setText(String.valueOf(Math.round(remain / 1000.0)));
                                } else if (remain <= 0) {
                                    // Clearing mCountdown lets getCaptcha() accept a new request,
                                    // and the link's original label is put back.
                                    mCountdown = null;
                                    getCaptcha.setText(R.string.huo_qu_yan_zheng_ma);
                                    // Forcing remain to 0 makes the next line re-enable the link,
                                    // even when the count overshot below zero.
                                    remain = 0;
                                }
                                // The link stays disabled while seconds remain and is enabled only
                                // when the countdown has ended.
                                getCaptcha.setEnabled(remain == 0);
                            }
                        }
                    };
                    // The first run happens at once, so the count appears without a 500 ms wait.
                    mCountdown.run();
                }

                @Override
                public void onFailure(int code, String message) {
                    // After a failed request the link is enabled again so the user can retry;
                    // mCountdown stays null, so the guard allows that retry. The null check covers
                    // a reply that arrives after the views are gone.
                    super.onFailure(code, message);
                    if (getCaptcha != null) {
                        getCaptcha.setEnabled(true);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the host activity to swap this fragment for the AP login fragment.
     */
    public interface OnFragmentInteractionListener {
        void gotoAPLogin();
    }
}
