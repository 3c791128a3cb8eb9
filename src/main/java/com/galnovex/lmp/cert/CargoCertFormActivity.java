/*
 * Form activity for a cargo party's certification: company name, legal person, a logo image, an ID
 * card and a business license. If the "OBJ" extra carries existing CargoCredentials, they are
 * edited in place; otherwise a new object is filled. The text watchers and both fragment callbacks
 * call check. check copies the two text fields into the credentials and enables submit only when
 * isValidForm passes. Submitting sends the credentials through CargoApi; on success it posts
 * UpdateCertInfoEvent, shows the server message and closes.
 */
package com.galnovex.lmp.cert;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.Global;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.event.UpdateCertInfoEvent;
import com.galnovex.lmp.global.OssUploader;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.List;

@Route(path = "/cargo/cert_form")
public class CargoCertFormActivity extends ToolbarActivity implements IDCardFragment.OnFragmentInteractionListener,OtherLicenseFragment.OnFragmentInteractionListener {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.legal_person_name)
    EditText legalPersonName;
    @BindView(R.id.submit)
    Button submit;
    @BindView(R.id.frame_logo)
    RelativeLayout frameLogo;
    @BindView(R.id.logo)
    ImageView logo;
    /**
     * One mutable object shared by every callback; each edit writes into it, so submit always
     * sends the latest state.
     */
    private CargoCredentials cargoCredentials;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {

        toolbar.setTitle("填写认证信息");
        toolbar.showLeft(true);

        // Non-null when CargoCertInfoFragment opens this form to edit stored credentials under the
        // "OBJ" key.
        cargoCredentials = (CargoCredentials) getIntent().getSerializableExtra("OBJ");
        if (cargoCredentials == null) {
            cargoCredentials = new CargoCredentials();
            // New form: both fragments start empty. OtherLicenseFragment also receives its
            // container id, which it passes back through onEditLicense.
            addFragment(R.id.id_card, IDCardFragment.newInstance(null));
            addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license,null));
        } else {
            // Fields are filled before the watchers are attached further down, so these setText
            // calls do not run check.
            bindData();
            addFragment(R.id.id_card, IDCardFragment.newInstance(cargoCredentials.getIdCard()));
            addFragment(R.id.business_license, OtherLicenseFragment.newInstance(R.id.business_license,cargoCredentials.getBusiLicense()));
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
                // Any edit to either text field recomputes whether submit is enabled.
                check();
            }
        };

        name.addTextChangedListener(textWatcher);
        legalPersonName.addTextChangedListener(textWatcher);
    }

    @Override
    public void onEditIDCard(SimpleCredentials data) {
        // The new ID card is stored before check runs, so validation sees it.
        cargoCredentials.idCard = data;
        check();
    }

    @Override
    public void onEditLicense(int id, SimpleCredentials data) {
        // The id is not read, because this form hosts only one license fragment, the business
        // license.
        cargoCredentials.busiLicense = data;
        check();
    }

    @OnClick({R.id.submit, R.id.frame_logo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Sends the whole accumulated object. The event lets other screens refresh before
                // this form finishes.
                CargoApi.getInstance().submitCredentials(cargoCredentials, new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        postEvent(new UpdateCertInfoEvent());
                        showToast(data.msg);
                        finish();
                    }
                });
                break;
            case R.id.frame_logo:
                selectImage();
                break;
        }
    }

    private void bindData() {
        name.setText(cargoCredentials.companyName);
        legalPersonName.setText(cargoCredentials.legalPerson);
        // Shows the stored logo from its saved path.
        Global.getInstance().displayImage(this, cargoCredentials.logo, logo);
    }

    /**
     * Copies the text fields into the credentials first, so isValidForm judges current input.
     */
    private void check() {
        cargoCredentials.companyName = name.getText().toString();
        cargoCredentials.legalPerson = legalPersonName.getText().toString();
        submit.setEnabled(cargoCredentials.isValidForm());
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_cargo_cert_form;
    }

    @Override
    protected void onImageSelected(List<String> imagePath) {
        // Only the first chosen path is uploaded. On success the local file is shown at once, and
        // the remote object path is kept for submission.
        OssUploader.uploadImage(this, imagePath.get(0), new OssUploader.UploadListener() {
            @Override
            public void onSucess(String localPath, String objectPath) {
                Global.getInstance().displayLocalImage(CargoCertFormActivity.this, localPath, logo);
                cargoCredentials.logo=objectPath;
            }
        });
    }
}
