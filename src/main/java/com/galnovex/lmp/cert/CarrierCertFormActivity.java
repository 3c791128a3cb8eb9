/*
 * Carrier certification form with two layouts, chosen by identityType: "22" gives the individual
 * layout, any other value the company layout. Both collect a name, an ID card and a road transport
 * license. The company layout adds a business license fragment and the legal person field. The
 * individual layout relabels fields, shows the owner section and hides the legal person. Every
 * edit flows into one CarrierCredentials and then into check, which enables or disables submit.
 * Submitting goes through CarrierApi; on success it posts UpdateCertInfoEvent and finishes.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.List;

@Route(path = "/carrier/cert_form")
public class CarrierCertFormActivity extends ToolbarActivity implements IDCardFragment.OnFragmentInteractionListener, OtherLicenseFragment.OnFragmentInteractionListener {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.legal_person_name)
    EditText legalPersonName;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.logo)
    TextView logo;
    @BindView(R.id.owner)
    LinearLayout owner;
    @BindView(R.id.name_label)
    TextView nameLabel;
    @BindView(R.id.textview)
    TextView logoLabel;
    @BindView(R.id.textview2)
    TextView logoHint;
    @BindView(R.id.idcard_label)
    TextView idcardLabel;
    @BindView(R.id.legal_person)
    LinearLayout legalPerson;
    /**
     * Shared mutable state. The fragments, the text watchers and the upload callback all write
     * into it, and submit sends it as is.
     */
    private CarrierCredentials carrierCredentials;
    /**
     * Records which view started image picking, so onImageSelected knows where the result belongs;
     * only R.id.logo is set.
     */
    private int currentId;
    /**
     * true for the company layout. false when identityType is "22", which makes check require an
     * uploaded logo instead of business license data.
     */
    private boolean isCarrier=true;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {



        toolbar.setTitle("填写认证信息");
        toolbar.showLeft(true);

        // A null value means a new form; non-null means editing stored credentials.
        carrierCredentials = (CarrierCredentials) getIntent().getSerializableExtra("OBJ");
        // When editing, the ID card and road transport fragments start with the stored parts;
        // bindData refills the two text fields.
        addFragment(R.id.id_card, IDCardFragment.newInstance(carrierCredentials == null ? null : carrierCredentials.getIdCard()));
        // The container id is passed so onEditLicense can tell this license apart from the
        // business license.
        addFragment(R.id.road_transport_license, OtherLicenseFragment.newInstance(R.id.road_transport_license,carrierCredentials == null ? null : carrierCredentials.getRoadTransportLicense()));
        if (carrierCredentials == null) {
            carrierCredentials = new CarrierCredentials();
            // For a new form the identity type comes from the "identity" extra; in edit mode the
            // stored value is kept.
            carrierCredentials.identityType = getIntent().getStringExtra("identity");
            if ("22".equals(carrierCredentials.identityType)) {
                // Individual identity: show personal certification fields instead of company ones
                isCarrier=false;
                logoLabel.setText("人证合照");
                logoHint.setVisibility(View.VISIBLE);
                owner.setVisibility(View.VISIBLE);
                nameLabel.setText("姓名");
                legalPerson.setVisibility(View.GONE);
                idcardLabel.setText("身份证");
            } else {
                addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license,null));
            }
        } else {
            // Same layout switch as for a new form, except that the company branch prefills the
            // business license fragment with the stored license.
            if ("22".equals(carrierCredentials.identityType)) {
                isCarrier=false;
                logoLabel.setText("人证合照");
                logoHint.setVisibility(View.VISIBLE);
                owner.setVisibility(View.VISIBLE);
                nameLabel.setText("姓名");
                legalPerson.setVisibility(View.GONE);
                idcardLabel.setText("身份证");
            } else {
                addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license,carrierCredentials.getBusiLicense()));
            }
            // Runs before the watchers are attached, so filling the fields does not trigger check.
            bindData();
        }

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                check();
            }
        };

        // Both fields share one watcher, so an edit in either re-runs check.
        name.addTextChangedListener(textWatcher);
        legalPersonName.addTextChangedListener(textWatcher);


    }

    @Override
    public void onEditIDCard(SimpleCredentials data) {
        carrierCredentials.idCard = data;
        check();
    }

    @Override
    public void onEditLicense(int id, SimpleCredentials data) {
        // Stores the data by the fragment's container id; any other id stores nothing, but check
        // still runs.
        switch (id){
            case R.id.road_transport_license:
                carrierCredentials.roadTransportLicense = data;
                break;
            case R.id.business_license:
                carrierCredentials.busiLicense = data;
                break;
        }
        check();
    }

    @OnClick({R.id.submit, R.id.logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Sends the whole accumulated object; the event lets other screens refresh before
                // the form closes.
                CarrierApi.getInstance().submitCredentials(carrierCredentials, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        postEvent(new UpdateCertInfoEvent());
                        showToast(data.msg);
                        finish();
                    }
                });
                break;
            case R.id.logo:
                // Set before selectImage so the result can be matched to the logo slot.
                currentId = R.id.logo;
                selectImage();
                break;
        }
    }

    private void bindData() {
        // Only the two text fields are refilled; the fragments got their stored data when they
        // were created.
        name.setText(carrierCredentials.companyName);
        legalPersonName.setText(carrierCredentials.legalPerson);
    }

    private void check() {
        carrierCredentials.companyName = name.getText().toString();
        carrierCredentials.legalPerson = legalPersonName.getText().toString();
        // Text is copied in first so validation sees current input. Company layout: isValidForm
        // plus a business license with a non-empty number, both dates not -1, a non-empty first
        // image and a non-empty legal person. Individual layout: isValidForm plus a non-empty logo
        // path. For example, a company form whose license beginDate is -1 stays disabled even when
        // everything else is filled.
        submit.setEnabled(carrierCredentials.isValidForm() && (isCarrier?carrierCredentials.busiLicense!=null&&!TextUtils.isEmpty(carrierCredentials.legalPerson)
                &&!TextUtils.isEmpty(carrierCredentials.busiLicense.no)&&carrierCredentials.busiLicense.beginDate!=-1&&carrierCredentials.busiLicense.endDate!=-1
                &&!TextUtils.isEmpty(carrierCredentials.busiLicense.imageList.get(0)):!TextUtils.isEmpty(carrierCredentials.logo)));
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_carrier_cert_form;
    }

    @Override
    protected void onImageSelected(List<String> imagePath) {
        // Only the logo case is handled; any other currentId ignores the picked images.
        switch (currentId) {
            case R.id.logo:
                OssUploader.uploadImage(this, imagePath.get(0), new OssUploader.UploadListener() {
                    @Override
                    public void onSucess(String localPath, String objectPath) {
                        // The path is stored even when logo is null. The view field is null once
                        // bindings are cleared, and then the label update and check are skipped.
                        carrierCredentials.logo = objectPath;
                        if (logo != null) {
                            logo.setText(R.string.yi_shang_chuan);
                            check();
                        }
                    }
                });
                break;
        }
    }
}
