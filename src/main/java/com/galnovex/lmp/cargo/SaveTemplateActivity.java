/*
 * Shows a screen where the user names a cargo order passed in the intent extra "OBJ" and uploads
 * it as a template through CargoApi. onInit reads the order, strips fields and watches the name
 * field to toggle submit. A submit click sends the name and order, then shows the returned message
 * and closes.
 */
package com.galnovex.lmp.cargo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

@Route(path = "/cargo/save_template")
public class SaveTemplateActivity extends ToolbarActivity{

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.submit)
    Button submit;

    private CargoOrder mObj;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_save_template;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        super.onInit(savedInstanceState);
        toolbar.setTitle("保存模板");
        toolbar.showLeft(true);

        // getSerializableExtra returns null when the extra is absent. The screen then toasts and
        // finishes before the name watcher is attached.
        mObj = (CargoOrder) getIntent().getSerializableExtra("OBJ");
        if (mObj == null) {
            showToast("数据错误");
            finish();
            return;
        }

        // A template does not keep the dispatch mode or the deadline
        mObj.distMode = null;
        mObj.deadline = null;

        name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // submit is enabled only while the name has at least one character; clearing the
                // text disables it again.
                submit.setEnabled(s.length() > 0);
            }
        });
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // On the data callback the server's msg is shown and the screen closes.
        CargoApi.getInstance().saveCargoOrderTemplate(name.getText().toString(), mObj, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse response) {
                showToast(response.msg);
                finish();
            }
        });
    }

}
