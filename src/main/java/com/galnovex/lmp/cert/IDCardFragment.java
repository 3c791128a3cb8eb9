/*
 * Edits one identity-card record held in a SimpleCredentials: the number, the start and end dates,
 * and two uploaded side images. Every change is written into mCredentials and then announced
 * through notifyListener, whether it is typed, picked on a date wheel, filled by OCR or set by an
 * upload. notifyListener posts onEditIDCard to the host activity. Uploading a side through
 * selectImage and onImageSelected stores its URL at index 0 (front) or 1 (back) of imageList and
 * reveals that side's OCR button. The OCR requests then read those same indices. Callbacks that
 * arrive after the views are unbound still update the record but skip the null views.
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

public class IDCardFragment extends BaseFragment {
    /**
     * Bundle key under which newInstance stores the credential and onCreate reads it back.
     */
    private static final String ARG_CRED = "CRED";
    @BindView(R.id.no)
    EditText no;
    @BindView(R.id.start_date)
    TextView startDate;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.front_side)
    TextView frontSide;
    @BindView(R.id.back_side)
    TextView backSide;
    /**
     * These are looked up in onInit only when the runtime class is exactly IDCardFragment, so in a
     * subclass they stay null and the upload callbacks skip them.
     */
    TextView ocrID;
    TextView ocrIDBack;

    private OnFragmentInteractionListener mListener;
    protected SimpleCredentials mCredentials;
    /**
     * Records which side button started the latest image pick; onImageSelected reads it to choose
     * index 0 or 1 of imageList.
     */
    private int currentId;

    public IDCardFragment() {
        // Required empty public constructor
    }

    public static IDCardFragment newInstance(SimpleCredentials cred) {
        IDCardFragment fragment = new IDCardFragment();
        // With a null credential no arguments are set, and onCreate then starts from an empty
        // SimpleCredentials.
        if (cred != null) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_CRED, cred);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInit and every callback use mCredentials without a null check, so it has to be
        // assigned here in either branch.
        if (getArguments() != null) {
            mCredentials = (SimpleCredentials) getArguments().getSerializable(ARG_CRED);
        } else {
            mCredentials = new SimpleCredentials();
        }
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        no.setText(mCredentials.no);
        // The dates are stored as epoch milliseconds (see setStartDate) and shown in the
        // sdf_cnyyyyMMdd pattern.
        startDate.setText(DateFormatHelper.formatDateTime(mCredentials.beginDate, DateFormatHelper.sdf_cnyyyyMMdd));
        endDate.setText(DateFormatHelper.formatDateTime(mCredentials.endDate, DateFormatHelper.sdf_cnyyyyMMdd));
        // Both side labels show the same credential status until an upload replaces that side's
        // text.
        frontSide.setText(mCredentials.getStatus());
        backSide.setText(mCredentials.getStatus());
        // The watcher is added after the setText above, so the initial fill does not fire it; each
        // later edit, including text set by OCR, copies the whole text into mCredentials.no and
        // notifies.
        no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mCredentials.no = s.toString();
                notifyListener();
            }
        });
        // This is an exact class check, not instanceof: subclasses skip these lookups, so ocrID
        // and ocrIDBack stay null there.
        if (getClass().equals(IDCardFragment.class)) {
            ocrID = (TextView) findViewById(R.id.ocrID);
            ocrIDBack = (TextView) findViewById(R.id.ocrID_back);
            ocrID.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ocrIdcard();
                }
            });
            ocrIDBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ocrIdcardBack();
                }
            });
        }
    }

    /**
     * Sends the front image URL (imageList index 0) with the back flag false, then follows
     * words_result, the number key and words. If the value is non-empty, it is put in the number
     * field, whose watcher stores it and notifies. A response missing any level of that path
     * changes nothing and shows no toast; malformed JSON is only printed.
     */
    private void ocrIdcard() {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        CommonApi.getInstance().ocrIdcard(mCredentials.imageList.get(0), false, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                try {
                    Log.e("TAG", "onDataReturn: " + response.data);
                    JSONObject object = new JSONObject(response.data);
                    if (object.has("words_result")) {
                        object = object.getJSONObject("words_result");
                        if (object.has("公民身份号码")) {
                            object = object.getJSONObject("公民身份号码");
                            if (object.has("words")){
                                String no=object.getString("words");
                                if (!TextUtils.isEmpty(no)){
                                    // The field is gone when the answer comes after unbind.
                                    if (IDCardFragment.this.no != null)
                                        IDCardFragment.this.no.setText(no);
                                    showToast("身份证号码识别成功");
                                }else {
                                    showToast("身份证号码识别失败");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Closing the dialog here ties it to the end of the request rather than to parsing,
            // which can leave onDataReturn early.
            @Override
            public void onFinished() {
                super.onFinished();
                dialog.dismiss();
            }
        });
    }

    /**
     * Same flow for the back image (index 1, back flag true): both date keys and both words must
     * be present. Each value is parsed as yyyyMMdd, so 20150301 gives 1 March 2015. Each date that
     * parses is stored on its own. The success toast needs both dates; if only one parses, it is
     * still stored and the failure toast shows.
     */
    private void ocrIdcardBack() {
        final WaitingDialog dialog = getBaseActivity().showWaitingDialog();
        CommonApi.getInstance().ocrIdcard(mCredentials.imageList.get(1), true, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                try {
                    Log.e("TAG", "onDataReturn: " + response.data);
                    JSONObject object = new JSONObject(response.data);
                    if (object.has("words_result")) {
                        object = object.getJSONObject("words_result");
                        if (object.has("签发日期") && object.has("失效日期")) {
                            JSONObject signDateResult = object.getJSONObject("签发日期");
                            JSONObject endDateResult = object.getJSONObject("失效日期");
                            if (signDateResult.has("words") && endDateResult.has("words")) {
                                String signDateStr = signDateResult.getString("words");
                                String endDateStr = endDateResult.getString("words");
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
                                Date signDate = DateFormatHelper.fromDateTime(signDateStr, simpleDateFormat);
                                // This local shadows the endDate label field; setEndDate still
                                // reads the field.
                                Date endDate = DateFormatHelper.fromDateTime(endDateStr, simpleDateFormat);
                                if (signDate != null)
                                    setStartDate(signDate);
                                if (endDate != null)
                                    setEndDate(endDate);
                                if (signDate != null && endDate!=null){
                                    IDCardFragment.this.showToast("身份证有效期识别成功");
                                }else {
                                    IDCardFragment.this.showToast("身份证有效期识别失败");
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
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
    protected int getLayoutRes() {
        return R.layout.fragment_id_card;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the interface is kept; otherwise mListener stays null and
        // notifyListener's posts do nothing.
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
     * Side buttons record their id before picking an image; date labels open a picker bound to
     * their own id.
     */
    @OnClick({R.id.start_date, R.id.end_date, R.id.front_side, R.id.back_side})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.front_side:
                currentId = R.id.front_side;
                selectImage();
                break;
            case R.id.back_side:
                currentId = R.id.back_side;
                selectImage();
                break;
            case R.id.start_date:
                initTimePicker(R.id.start_date);
                break;
            case R.id.end_date:
                initTimePicker(R.id.end_date);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new picker on each call, with only year, month and day enabled by the six flags. It
     * opens on today's date, not the stored one. The chosen date is routed by id to setStartDate
     * or setEndDate, and other ids are ignored.
     */
    protected void initTimePicker(final int id) {
        TimePickerView datePicker = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (id) {
                    case R.id.start_date:
                        setStartDate(date);
                        break;
                    case R.id.end_date:
                        setEndDate(date);
                        break;
                    default:
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
        datePicker.setDate(Calendar.getInstance());
        datePicker.show();
    }

    /**
     * Keeps the label, the stored epoch milliseconds and the listener in step. The OCR path and
     * the picker both go through here. An OCR answer that comes after unbind still stores the date.
     */
    private void setStartDate(Date date) {
        if (startDate != null)
            startDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        mCredentials.beginDate = date.getTime();
        notifyListener();
    }

    /**
     * Mirror of setStartDate for the end label and mCredentials.endDate, with the same tolerance
     * of a null label.
     */
    private void setEndDate(Date date) {
        if (endDate != null)
            endDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
        mCredentials.endDate = date.getTime();
        notifyListener();
    }

    @Override
    protected void onImageSelected(List<String> images) {
        // Only the first selected path is uploaded. set replaces rather than appends, so imageList
        // must already hold two entries for index 0 or 1 to be written.
        switch (currentId) {
            case R.id.front_side:
                OssUploader.uploadImage(getBaseActivity(), images.get(0), new OssUploader.UploadListener() {
                    @Override
                    public void onSucess(String objectKey, String url) {
                        // The stored URL is what ocrIdcard or ocrIdcardBack later sends for
                        // recognition.
                        mCredentials.imageList.set(0, url);
                        if (frontSide != null) {
                            frontSide.setText(R.string.yi_shang_chuan);
                            // The OCR button is revealed only while the side label is still bound,
                            // and it is null outside IDCardFragment itself.
                            if (ocrID != null){
                                ocrID.setVisibility(View.VISIBLE);
                            }
                        }
                        notifyListener();
                    }
                });
                break;
            case R.id.back_side:
                OssUploader.uploadImage(getBaseActivity(), images.get(0), new OssUploader.UploadListener() {
                    @Override
                    public void onSucess(String objectKey, String url) {
                        mCredentials.imageList.set(1, url);
                        if (backSide != null) {
                            backSide.setText(R.string.yi_shang_chuan);
                            if (ocrIDBack != null){
                                ocrIDBack.setVisibility(View.VISIBLE);
                            }
                        }
                        notifyListener();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Deferred through BaseActivity.post rather than called directly. mListener is read when the
     * runnable runs, so a detach in between drops the call. Each run passes the shared
     * mCredentials object, so it sees the values at run time, not a snapshot. With no activity,
     * nothing is posted.
     */
    protected void notifyListener() {
        BaseActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            baseActivity.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onEditIDCard(mCredentials);
                    }
                }
            });
        }
    }

    /**
     * Implemented by a host activity that wants to receive edits to the ID card.
     */
    public interface OnFragmentInteractionListener {
        void onEditIDCard(SimpleCredentials cred);
    }
}
