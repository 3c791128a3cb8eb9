/*
 * Collects the designation form for one cargo order and posts it through CargoApi.designate. The
 * carrier comes back from the picker via onActivityResult into mCarrier. A shared TextWatcher
 * keeps the total in step with number and price. The submit button checks that a carrier and
 * positive values are present before sending. mCarrier is the state that ties the picker result,
 * the delete button and submit together.
 */
package com.galnovex.lmp.designate;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.ParseUtil;

/**
 * Designates the cargo order passed under "OBJ" (an ItemCargoOrder) to a carrier chosen on the
 * carrier picker, which returns its CarrierCredentials under "OBJ": a number of the order's unit at
 * a price per unit, the total kept as number × price.
 */
@Route(path = "/cargo/designate")
public class DesignateInfoActivity extends ToolbarActivity {
    /**
     * Request code matched in onActivityResult to tell the carrier picker's result apart.
     */
    private static final int REQ_CARRIER = 1;

    @BindView(R.id.carrier)
    TextView carrier;
    @BindView(R.id.total)
    TextView total;
    @BindView(R.id.num)
    EditText num;
    @BindView(R.id.remarks)
    EditText remarks;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.price_unit)
    TextView priceUnit;
    @BindView(R.id.type)
    Spinner type;

    /**
     * The order from the intent; its no is sent with the request and its unit labels the number
     * and price fields.
     */
    private ItemCargoOrder obj;
    /**
     * The chosen carrier, or null while none is chosen or after delete; submit refuses to send
     * while it is null.
     */
    private CarrierCredentials mCarrier;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        toolbar.setTitle("指派");
        toolbar.showLeft(true);
        obj = (ItemCargoOrder) getIntent().getSerializableExtra("OBJ");
        // The unit labels are filled only inside the Runnable handed to checkParamError with the
        // order.
        checkParamError(obj, new Runnable() {
            @Override
            public void run() {
                unit.setText(obj.unit);
                priceUnit.setText("元/" + obj.unit);
            }
        });
        // The selected label itself, not its index, is what submit sends as the type.
        type.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, new String[]{"整车", "零担"}));
        // One watcher serves both fields, so a change to either recomputes the total from the
        // current text of both.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, num "3" and price "12.5" give 37.5, which goes to formatMoneyValue
                // as the string "37.5".
                double value = ParseUtil.parseDouble(num.getText().toString()) * ParseUtil.parseDouble(price.getText().toString());
                total.setText(Formatter.formatMoneyValue(String.valueOf(value)));
            }
        };
        num.addTextChangedListener(watcher);
        price.addTextChangedListener(watcher);
    }

    @OnClick({R.id.carrier, R.id.delete, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.carrier:
                startActivityForResult("/carrier/select_carrier", REQ_CARRIER);
                break;
            case R.id.delete:
                mCarrier = null;
                // Clearing the text as well keeps the label in step with mCarrier.
                carrier.setText(null);
                break;
            case R.id.submit:
                if (mCarrier == null) {
                    showToast("请选择承运商");
                    break;
                }
                // Both fields must parse to a value above zero. The total itself is not sent, only
                // the raw number and price text.
                if (ParseUtil.parseDouble(num.getText().toString()) <= 0 || ParseUtil.parseDouble(price.getText().toString()) <= 0) {
                    showToast("请填写数量和单价");
                    break;
                }
                CargoApi.getInstance().designate(obj.no, mCarrier.credentialId, num.getText().toString(), price.getText().toString(),
                        type.getSelectedItem().toString(), remarks.getText().toString(), new HttpCallback<NoDataResponse>() {
                            @Override
                            public void onDataReturn(NoDataResponse response) {
                                // The server's own message is shown, then the screen closes.
                                showToast(response.msg);
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or an empty result leaves the previous carrier in place.
        if (requestCode == REQ_CARRIER && resultCode == RESULT_OK && data != null) {
            mCarrier = (CarrierCredentials) data.getSerializableExtra("OBJ");
            // Same label rule as the carrier picker: company name, or the nick name when that is
            // empty.
            carrier.setText(TextUtils.isEmpty(mCarrier.companyName) ? mCarrier.nickName : mCarrier.companyName);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_designate_info;
    }
}
