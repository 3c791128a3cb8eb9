/*
 * Adds a new vehicle or edits an existing one for the carrier, chosen by the "id" intent extra. In
 * edit mode the vehicle is fetched first, and the form and the two license fragments are filled
 * from it; in add mode the fragments start empty. One MyVehicleInfo is the shared model. The
 * license fragments write into it through their listener callbacks, and the date pickers and
 * driver chooser write into it directly. check() copies the text fields and spinner choices into
 * it just before the toolbar's save sends it with CarrierApi.addMyVehicle. The spinners show the
 * values of the Const maps, while the model stores their keys.
 */
package com.galnovex.lmp.carrier;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.cert.RoadTransportLicenseFragment;
import com.galnovex.lmp.cert.VehicleLicenseFragment;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.entity.SimpleCredentials;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.Logger;
import com.galnovex.utils.ParseUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/carrier/add_my_vehicle")
public class AddMyVehicleActivity extends ToolbarActivity
        implements VehicleLicenseFragment.OnFragmentInteractionListener, RoadTransportLicenseFragment.OnFragmentInteractionListener {


    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.license)
    EditText license;
    @BindView(R.id.length)
    TextView length;
    @BindView(R.id.carrying_capacity)
    EditText carryingCapacity;
    @BindView(R.id.type_spinner)
    Spinner typeSpinner;
    @BindView(R.id.length_spinner)
    Spinner lengthSpinner;
    @BindView(R.id.color_spinner)
    Spinner colorSpinner;
    @BindView(R.id.total_weight)
    EditText totalWeight;
    @BindView(R.id.fuel_spinner)
    Spinner fuelSpinner;
    @BindView(R.id.owner)
    EditText owner;
    @BindView(R.id.function)
    EditText function;
    @BindView(R.id.vin)
    EditText vin;
    @BindView(R.id.issuance_organ)
    EditText issuanceOrgan;
    @BindView(R.id.reg_date)
    TextView regDate;
    @BindView(R.id.issue_date)
    TextView issueDate;
    @BindView(R.id.driver)
    TextView driver;

    /**
     * Null or empty when adding; passed unchanged to addMyVehicle on save.
     */
    private String vehicleId;
    /**
     * True only when a non-empty id came in; decides whether the form is loaded from the server.
     */
    private boolean isEdit = false;
    /**
     * The model sent on save. It starts as an empty placeholder, which edit mode replaces with the
     * loaded object.
     */
    private MyVehicleInfo myVehicleInfo;

    /**
     * Created at once when adding, but only after the vehicle loads when editing.
     */
    private VehicleLicenseFragment vehicleLicenseFragment;
    private RoadTransportLicenseFragment roadTransportLicenseFragment;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_my_vehicle;
    }

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        myVehicleInfo = new MyVehicleInfo();
        vehicleId = getIntent().getStringExtra("id");
        // An empty string counts the same as a missing extra, so both open the add form.
        if (vehicleId == null || "".equals(vehicleId)) {
            //新增车辆
            toolbar.setTitle("添加车辆");
        } else {
            //编辑车辆
            toolbar.setTitle("编辑车辆");
            isEdit = true;
        }


        toolbar.showLeft(true);
        toolbar.showRight(true);
        toolbar.setRightText("保存");
        Resources.Theme theme = getTheme();
        toolbar.setRightTextColor(ResourcesCompat.getColor(getResources(), R.color.colorAccent, theme));
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // check() fills myVehicleInfo only when it returns true, so a rejected form sends
                // nothing.
                if (check()) {
                    CarrierApi.getInstance().addMyVehicle(myVehicleInfo, vehicleId, new HttpCallback<NoDataResponse>() {
                        @Override
                        public void onDataReturn(NoDataResponse data) {
                            showToast(data.msg);
                            setResult(RESULT_OK);
                            finish();
                        }
                    });
                }
            }
        });

        if (!isEdit) {
            // Null gives the fragments no existing credentials to show.
            vehicleLicenseFragment = VehicleLicenseFragment.newInstance(null);
            addFragment(R.id.vehicle_license, vehicleLicenseFragment);
            roadTransportLicenseFragment = RoadTransportLicenseFragment.newInstance(null);
            addFragment(R.id.road_transport_license, roadTransportLicenseFragment);
        } else {
            //load truck info
            CarrierApi.getInstance().getVehicleInfo(vehicleId, new HttpCallback<BaseResponse<MyVehicleInfo>>() {
                @Override
                public void onDataReturn(BaseResponse<MyVehicleInfo> data) {
                    // This replaces the placeholder object made at the start of onInit. The id is
                    // copied in because it is not taken from the response. An answer that comes
                    // after the screen is gone (its views unbound) is dropped.
                    if (license == null) return;
                    myVehicleInfo = data.data;
                    myVehicleInfo.vehicleId = vehicleId;
                    // The fragments are made after myVehicleInfo is replaced, so their edit
                    // callbacks write into the loaded object and not into the discarded
                    // placeholder.
                    vehicleLicenseFragment = VehicleLicenseFragment.newInstance(myVehicleInfo.vehicleLicense);
                    addFragment(R.id.vehicle_license, vehicleLicenseFragment);
                    roadTransportLicenseFragment = RoadTransportLicenseFragment.newInstance(myVehicleInfo.roadTransportLicense);
                    addFragment(R.id.road_transport_license, roadTransportLicenseFragment);

                    // The stored values are map keys; getIndex turns each key into the spinner
                    // position that shows its value.
                    typeSpinner.setSelection(getIndex(myVehicleInfo.type, Const.TRUCK_TYPES));
                    license.setText(myVehicleInfo.license);
                    colorSpinner.setSelection(getIndex(myVehicleInfo.plateColor, Const.PLATE_COLOR));
                    lengthSpinner.setSelection(getIndex(myVehicleInfo.length, Const.TRUCK_LEN));
                    carryingCapacity.setText(myVehicleInfo.carryingCapacity);
                    totalWeight.setText(myVehicleInfo.totalWeight);
                    fuelSpinner.setSelection(getIndex(myVehicleInfo.fuleType, Const.FUEL_TYPES));

                    owner.setText(myVehicleInfo.owner);
                    function.setText(myVehicleInfo.function);
                    vin.setText(myVehicleInfo.vin);
                    issuanceOrgan.setText(myVehicleInfo.issuanceOrgan);
                    // Dates are held on the model as millisecond times (the pickers write
                    // date.getTime()) and shown as formatted text; check() tests only the text.
                    regDate.setText(DateFormatHelper.formatDateTime(myVehicleInfo.regDate, DateFormatHelper.sdf_cnyyyyMMdd));

                    issueDate.setText(DateFormatHelper.formatDateTime(myVehicleInfo.issueDate, DateFormatHelper.sdf_cnyyyyMMdd));

                    driver.setText(myVehicleInfo.driverName);

                }
            });
        }

        // The adapters are attached in this same onInit call, after the load request has been
        // started; the selections set in the load callback are positions in these adapters.
        setupTruckType();
        setupTruckLength();
        setupPlateColor();
        setupFuelType();

    }

    @Override
    public void onEditVehicleLicense(SimpleCredentials vehicleLicense) {
        // Fragment callback that keeps the latest credentials on the model, so they go out with
        // the next save.
        myVehicleInfo.vehicleLicense = vehicleLicense;
    }

    @Override
    public void onEditRoadTransportLicense(SimpleCredentials roadTransportLicense) {
        myVehicleInfo.roadTransportLicense = roadTransportLicense;
    }

    /**
     * Copies the text fields and the four spinner choices into myVehicleInfo. The dates and the
     * driver are not touched here, because the pickers and onActivityResult write them straight to
     * the model.
     */
    private void setMyVehicleInfo() throws IllegalAccessException {

        myVehicleInfo.license = license.getText().toString();
        myVehicleInfo.carryingCapacity = carryingCapacity.getText().toString();
        // The spinners hold display values, so each one is converted back to its key; a value not
        // found in the map becomes null.
        myVehicleInfo.type = convert(typeSpinner.getSelectedItem().toString(), Const.TRUCK_TYPES);
        myVehicleInfo.length = convert(lengthSpinner.getSelectedItem().toString(), Const.TRUCK_LEN);
        myVehicleInfo.plateColor = convert(colorSpinner.getSelectedItem().toString(), Const.PLATE_COLOR);
        myVehicleInfo.totalWeight = totalWeight.getText().toString();

        myVehicleInfo.fuleType = convert(fuelSpinner.getSelectedItem().toString(), Const.FUEL_TYPES);

        myVehicleInfo.owner = owner.getText().toString();
        myVehicleInfo.function = function.getText().toString();
        myVehicleInfo.vin = vin.getText().toString();
        myVehicleInfo.issuanceOrgan = issuanceOrgan.getText().toString();

    }

    /**
     * Reverse lookup that returns the key of the first entry whose value equals value, or logs and
     * returns null. Example: with entries k1→v1 and k2→v2, convert("v2", map) returns "k2" and
     * convert("v3", map) returns null.
     */
    private String convert(String value, Map<String, String> map) {
        if (map.containsValue(value)) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {// 遍历map集合；
                if (entry.getValue().equals(value)) {
                    return entry.getKey();
                }
            }

        }
        Logger.e("Bad value: " + value);
        return null;
    }

    private String getValue(String key, Map<String, String> map) {
        if (map.containsKey(key)) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {// 遍历map集合；
                if (entry.getKey().equals(key)) {
                    return entry.getValue();
                }
            }
        }
        Logger.e("Bad key: " + key);
        return null;
    }

    /**
     * Returns the position of key in the map's key order, or -1 when it is absent. The spinner
     * adapters list values() in the same LinkedHashMap order, so key k2 in the example above maps
     * to position 1, where v2 is shown.
     */
    private int getIndex(String key, LinkedHashMap<String, String> map) {
        List<String> keys = new ArrayList<>(map.keySet());
        return keys.indexOf(key);
    }

    /**
     * The required fields are checked before anything is written to myVehicleInfo, so a rejected
     * form leaves the model untouched. A vehicle to edit that has not loaded has no license
     * fragments yet, so its form counts as incomplete.
     */
    private boolean check() {

        // Read before the checks, but only the second check uses it, and that check runs after the
        // weight field is known to be non-empty.
        double weight = ParseUtil.parseDouble(totalWeight.getText().toString());

        // Short-circuit order matters: vehicleLicenseFragment != null is tested before any
        // fragment's check() is called. The two fragments are created together in each branch of
        // onInit, so one null test covers both.
        if (!(license.length() != 0 && carryingCapacity.length() != 0
                && vehicleLicenseFragment != null
                && vehicleLicenseFragment.check() && roadTransportLicenseFragment.check()
                && totalWeight.length() != 0)
                ) {
            showToast("请填写完整车辆信息");
            return false;
        }

        // A total weight of 4.5 or less also requires owner, function, vin, issuanceOrgan and both
        // dates. Example: weight 3 with an empty vin is rejected, while weight 10 with the same
        // form passes on to saving. The two date TextViews have text only after a pick or a load.
        if (weight <= 4.5 && (owner.length() == 0 || function.length() == 0 || vin.length() == 0
                || issuanceOrgan.length() == 0 || regDate.length() == 0 || issueDate.length() == 0)) {
            showToast(getString(R.string.zong_zhi_liang_4_5));
            return false;
        }

        try {
            // Reached only after both checks pass, so the model changes only for a form that will
            // be sent.
            setMyVehicleInfo();
            return true;
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        return false;
    }

    /**
     * Each spinner lists the values of its Const map as text, in map order; the four setup methods
     * differ only in the map and the spinner they use.
     */
    private void setupTruckType() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1,
                Const.TRUCK_TYPES.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        typeSpinner.setAdapter(adapter);
    }

    private void setupTruckLength() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1,
                Const.TRUCK_LEN.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        lengthSpinner.setAdapter(adapter);
    }

    private void setupPlateColor() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1,
                Const.PLATE_COLOR.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        colorSpinner.setAdapter(adapter);
    }

    private void setupFuelType() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1,
                Const.FUEL_TYPES.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        fuelSpinner.setAdapter(adapter);
    }

    private void initTimePicker(final int id) {

        // id selects which of the two date fields receives the chosen date; the shown text and the
        // model are updated together.
        TimePickerView datePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                switch (id) {
                    case R.id.reg_date:
                        regDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
                        myVehicleInfo.regDate = date.getTime();
                        break;
                    case R.id.issue_date:
                        issueDate.setText(DateFormatHelper.formatDateTime(date, DateFormatHelper.sdf_cnyyyyMMdd));
                        myVehicleInfo.issueDate = date.getTime();
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).build();
//年月日时分秒 的显示与否，不设置则默认全部显示
        datePicker.setDate(Calendar.getInstance());
        // The picker opens at today's date, not at a date chosen earlier.
        datePicker.show();
    }

    @OnClick({R.id.reg_date, R.id.issue_date, R.id.driver})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.reg_date:
            case R.id.issue_date:
                initTimePicker(view.getId());
                break;
            case R.id.driver:
                // The view id is cast to short to form the request code; onActivityResult applies
                // the same cast, so the two codes compare equal.
                startActivityForResult("/carrier/dispatch_drivers", (short) view.getId());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick from the driver chooser is handled. The chooser returns a
        // DispatchDriver under "OBJ"; its name is shown and its no is stored as the model's
        // driver.
        if (resultCode == RESULT_OK && requestCode == (short) R.id.driver) {
            DispatchDriver dispatchDriver = (DispatchDriver) data.getSerializableExtra("OBJ");
            driver.setText(dispatchDriver.name);
            myVehicleInfo.driver = dispatchDriver.no;
        }
        // Called for every result, whether handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
