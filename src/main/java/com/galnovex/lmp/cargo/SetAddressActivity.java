/*
 * Reads "TITLE" and the optional "OBJ" from the intent, prefills the fields, and on submit
 * validates the coordinates. It then returns a new AddressDetails built from the typed text.
 */
package com.galnovex.lmp.cargo;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.entity.AddressDetails;

/**
 * Sets an address under the "TITLE" given: the AddressDetails under "OBJ" (may be null) is shown
 * to edit, and the typed one goes back under "OBJ". A field left empty stays unset; the latitude
 * and longitude go back as numbers both, or not at all.
 */
@Route(path = "/cargo/set_address")
public class SetAddressActivity extends ToolbarActivity {

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_set_address;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // The title comes entirely from the caller; a missing extra leaves the title empty.
        toolbar.setTitle(getIntent().getStringExtra("TITLE"));
        toolbar.showLeft(true);
        AddressDetails address = (AddressDetails) getIntent().getSerializableExtra("OBJ");
        // Without an address, all fields start empty.
        if (address != null) {
            field(R.id.province).setText(address.province);
            field(R.id.city).setText(address.city);
            field(R.id.area).setText(address.area);
            field(R.id.address).setText(address.address);
            field(R.id.latitude).setText(address.latitude);
            field(R.id.longitude).setText(address.longitude);
        }
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String latitude = text(R.id.latitude);
                String longitude = text(R.id.longitude);
                // Both coordinates empty passes, and both stay null. Exactly one empty fails. Both
                // filled must parse as numbers: "31.2" and "121.5" pass, while "31.2" and "abc"
                // fail.
                if ((latitude == null) != (longitude == null) || latitude != null && !(isNumber(latitude) && isNumber(longitude))) {
                    showToast("请填写正确的经纬度");
                    return;
                }
                AddressDetails address = new AddressDetails();
                // Empty fields become null through text(), so they go back unset.
                address.province = text(R.id.province);
                address.city = text(R.id.city);
                address.area = text(R.id.area);
                address.address = text(R.id.address);
                address.latitude = latitude;
                address.longitude = longitude;
                // A new object is returned; values not shown on this form are not carried over
                // from the one passed in.
                setResult(RESULT_OK, new Intent().putExtra("OBJ", address));
                finish();
            }
        });
    }

    private EditText field(int id) {
        return (EditText) findViewById(id);
    }

    /**
     * Maps empty text to null; text that is only spaces is not empty and is kept.
     */
    private String text(int id) {
        String text = field(id).getText().toString();
        return text.isEmpty() ? null : text;
    }

    /**
     * Accepts whatever Double.parseDouble accepts, such as "1e3" or text with surrounding spaces.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
