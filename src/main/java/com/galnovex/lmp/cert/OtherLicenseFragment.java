/*
 * Binds a certificate form (number, start date, end date, image status) to a SimpleCredentials
 * object and sends every edit to the host activity. Arguments from newInstance are read in
 * onCreate, and onInit fills the views from the credentials. Typing, date picking, image upload
 * and the driving-license OCR callback each write into the shared mCredentials and then call
 * notifyListener. Subclasses override notifyListener, onInit and getLayoutRes to reuse this flow
 * with their own callback interface and layout.
 */
package com.galnovex.lmp.cert;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galnovex.base.BaseActivity;
import com.galnovex.base.BaseFragment;
import com.galnovex.base.WaitingDialog;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherLicenseFragment extends BaseFragment {
    @BindView(R.id.no)
    EditText no;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.image)
    TextView image;
    /**
     * Not bound by the annotation binder; onInit looks it up only when the tag is
     * R.id.driving_license, so it stays null for any other tag.
     */
    TextView ocr;

    private static final String ARG_TAG = "TAG";
    /**
     * Subclasses declare the same "CRED" key so that this class's onCreate finds the credentials
     * they store.
     */
    private static final String ARG_CRED = "CRED";

    /**
     * The single record that all edits write into and that is passed to the listener; it is
     * replaced only in onCreate.
     */
    protected SimpleCredentials mCredentials;

    /**
     * Set only when the attaching context implements this class's interface, and cleared on
     * detach.
     */
    private OnFragmentInteractionListener mListener;

    public OtherLicenseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OtherLicenseFragment.
     */
    public static OtherLicenseFragment newInstance(int tag, SimpleCredentials credentials) {
        OtherLicenseFragment fragment = new OtherLicenseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TAG, tag);
        // When credentials are null the key is left out, so onCreate builds an empty
        // SimpleCredentials instead of reading null.
        if (credentials != null) {
            args.putSerializable(ARG_CRED, credentials);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments to have been set, as newInstance does; without them getArguments()
        // returns null and this call throws.
        if (getArguments().containsKey(ARG_CRED)) {
            mCredentials = (SimpleCredentials) getArguments().getSerializable(ARG_CRED);
        } else {
            mCredentials = new SimpleCredentials();
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The fields are filled before the TextWatcher is added, so the initial setText does not
        // echo back to the listener.
        no.setText(mCredentials.no);
        startDate.setText(DateFormatHelper.formatDateTime(mCredentials.beginDate, DateFormatHelper
                .sdf_cnyyyyMMdd));
        endDate.setText(DateFormatHelper.formatDateTime(mCredentials.endDate, DateFormatHelper
                .sdf_cnyyyyMMdd));
        image.setText(mCredentials.getStatus());
        no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each keystroke copies the whole text into the model and notifies, so the
                // listener always sees the current number.
                mCredentials.no = s.toString();
                notifyListener();
            }
        });
        // OCR is wired only for the driving-license tag, and it reads imageList slot 0, so it is
        // meant to run after an image upload.
        if (R.id.driving_license == getArguments().getInt(ARG_TAG)) {
            ocr = (TextView) findViewById(R.id.ocr);
            ocr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ocrDL();
                }
            });
        }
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

    /**
     * A single handler for the three bound clickable views, routed by view id; other ids do
     * nothing.
     */
    @OnClick({R.id.start_date, R.id.end_date, R.id.image})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.start_date:
                initTimePicker(R.id.start_date);
                break;
            case R.id.end_date:
                initTimePicker(R.id.end_date);
                break;
            case R.id.image:
                selectImage();
                break;
        }
    }

    private void initTimePicker(final int id) {
        // The picker callback captures which field it was opened for, so one builder serves both
        // the start and end dates.
        TimePickerView pvTime = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (id) {
                    case R.id.start_date:
                        setStartDate(date);
                        break;
                    case R.id.end_date:
                        setEndDate(date);
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        // The picker always opens on today's date, not on the date stored in the credentials.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    private void setEndDate(Date date) {
        endDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        // Stored as epoch milliseconds; onInit formats it back with the same pattern when the
        // fragment is rebuilt.
        mCredentials.endDate = date.getTime();
        notifyListener();
    }

    private void setStartDate(Date date) {
        startDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        mCredentials.beginDate = date.getTime();
        notifyListener();
    }

    private void ocrDL() {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        // Sends the first uploaded image URL for recognition while a waiting dialog blocks the
        // screen; onFinished closes the dialog.
        CommonApi.getInstance().ocrDrivingLicense(mCredentials.imageList.get(0), new
                HttpCallback<BaseResponse<String>>() {
                    @Override
                    public void onDataReturn(BaseResponse<String> response) {
                        try {
                            Log.e("TAG", "onDataReturn: " + response.data);
                            // The response data is a JSON string; results are read from its
                            // "words_result" object, and each field is applied only if its key and
                            // a "words" entry exist.
                            JSONObject result = new JSONObject(response.data);
                            if (result.has("words_result")) {
                                JSONObject words_result = result.getJSONObject("words_result");
                                if (words_result.has("\u8bc1\u53f7")) {
                                    JSONObject no = words_result.getJSONObject("\u8bc1\u53f7");
                                    if (no.has("words")) {
                                        String strNo = no.getString("words");
                                        if (!TextUtils.isEmpty(strNo)) {
                                            // Setting the text triggers the TextWatcher, which
                                            // copies the number into mCredentials and notifies the
                                            // listener.
                                            OtherLicenseFragment.this.no.setText(strNo);
                                            OtherLicenseFragment.this.showToast("\u9a7e\u9a76\u8bc1\u53f7\u7801\u8bc6\u522b\u6210\u529f");
                                        } else {
                                            OtherLicenseFragment.this.showToast("\u9a7e\u9a76\u8bc1\u53f7\u7801\u8bc6\u522b\u5931\u8d25");
                                        }
                                    }
                                }
                                // Recognized dates are eight digits in year, month, day order; a
                                // value fromDateTime cannot parse leaves that date unchanged.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
                                Date start = null;
                                if (words_result.has("\u6709\u6548\u671f\u9650")) {
                                    JSONObject startResult = words_result.getJSONObject("\u6709\u6548\u671f\u9650");
                                    if (startResult.has("words")) {
                                        start = DateFormatHelper.fromDateTime(startResult.getString("words"), sdf);
                                        if (start != null) {
                                            OtherLicenseFragment.this.setStartDate(start);
                                        }
                                    }
                                }
                                Date end = null;
                                if (words_result.has("\u81f3")) {
                                    JSONObject endResult = words_result.getJSONObject("\u81f3");
                                    if (endResult.has("words")) {
                                        end = DateFormatHelper.fromDateTime(endResult.getString("words"), sdf);
                                        if (end != null) {
                                            OtherLicenseFragment.this.setEndDate(end);
                                        }
                                    }
                                }
                                // Success is reported only when both dates parsed, so a partial
                                // result still updates whichever date did parse but shows the
                                // failure toast.
                                if (start != null && end != null) {
                                    OtherLicenseFragment.this.showToast("\u9a7e\u9a76\u8bc1\u6709\u6548\u671f\u8bc6\u522b\u6210\u529f");
                                } else {
                                    OtherLicenseFragment.this.showToast("\u9a7e\u9a76\u8bc1\u6709\u6548\u671f\u8bc6\u522b\u5931\u8d25");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON aborts the rest of the parsing without a message to
                            // the user; the dialog is still dismissed in onFinished.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void onImageSelected(List<String> selectList) {
        // Only the first selected path is uploaded; this form keeps a single image.
        OssUploader.uploadImage(getBaseActivity(), selectList.get(0), new OssUploader.UploadListener
                () {
            @Override
            public void onSucess(String objectKey, String objectURL) {
                // Replaces slot 0 instead of adding to the list, so the list must already hold one
                // entry, otherwise List.set throws IndexOutOfBoundsException.
                mCredentials.imageList.set(0, objectURL);
                // The upload can finish after the views are unbound, which sets image to null, so
                // the view is touched only if it is still bound.
                if (image != null) {
                    image.setText(R.string.yi_shang_chuan);
                    // The OCR button appears only after a successful upload, which guarantees that
                    // ocrDL has an image URL to send.
                    if (R.id.driving_license == getArguments().getInt(ARG_TAG) && ocr != null) {
                        ocr.setVisibility(View.VISIBLE);
                    }
                }
                notifyListener();
            }
        });
    }

    protected void notifyListener() {
        // The listener call is passed to the activity's post method and is skipped when the
        // fragment has no activity.
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.post(new Runnable() {
                @Override
                public void run() {
                    // Checked when the posted task runs, so an event posted just before detach is
                    // dropped.
                    if (mListener != null) {
                        mListener.onEditLicense(getArguments().getInt(ARG_TAG), mCredentials);
                    }
                }
            });
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_other_license;
    }

    /**
     * Receives the argument tag with the credentials, so one activity can tell apart several
     * instances of this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onEditLicense(int tag, SimpleCredentials credentials);
    }
}
