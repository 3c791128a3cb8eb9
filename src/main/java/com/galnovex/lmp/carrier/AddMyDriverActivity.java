/*
 * Collects a driver's name, phone and password and submits them as a new driver for the carrier.
 * The toolbar's save action runs the Saripaar validator over the three annotated fields. On
 * success the form goes to CarrierApi.addMyDriver, and once a reply arrives the screen closes with
 * RESULT_OK. On failure each empty field shows its error.
 */
package com.galnovex.lmp.carrier;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

import java.util.List;

@Route(path = "/carrier/add_my_driver")
public class AddMyDriverActivity extends ToolbarActivity implements Validator.ValidationListener {


    @Order(1)
    @BindView(R.id.name)
    @NotEmpty(message = "必填项")
    EditText name;
    @Order(2)
    @BindView(R.id.phone)
    @NotEmpty(message = "必填项")
    EditText phone;
    @Order(3)
    @BindView(R.id.password)
    @NotEmpty(message = "必填项")
    EditText password;

    private Validator mValidator;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_my_driver;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("添加司机");
        toolbar.showLeft(true);
        toolbar.showRight(true);
        toolbar.setRightText("保存");
        Resources.Theme theme = getTheme();
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, theme));
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mValidator is assigned further down in onInit, but it is only read here at click
                // time, after onInit has finished.
                mValidator.validate();
            }
        });
        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // BURST runs every rule before reporting, so one save press flags all empty fields at once
        // instead of stopping at the first.
        mValidator.setValidationMode(Validator.Mode.BURST);

    }


    @Override
    public void onValidationSucceeded() {
        CarrierApi.getInstance().addMyDriver(name.getText().toString(), phone.getText().toString(),
                password.getText().toString(), new HttpCallback<NoDataResponse>() {
                    @Override
                    public void onDataReturn(NoDataResponse data) {
                        showToast(data.msg);
                        // Reports success to the screen that started this one, then closes this
                        // one.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            // The cast holds because every annotated field is an EditText. Each error takes focus
            // in turn, so focus ends on the last failing field in the list.
            EditText editText = (EditText) error.getView();
            String message = error.getCollatedErrorMessage(this);
            editText.requestFocus();
            editText.setError(message);
        }
    }
}
