/*
 * Shows a form for publishing a cargo order, checks it with a Saripaar Validator and posts it
 * through CargoApi. onInit reads the distribution mode from the launching Intent, which sets the
 * title, whether the deadline row is shown and the order's distMode. It then fills the spinners
 * from the Const maps; a weight-unit choice rebuilds the price, loss and goods-price unit
 * spinners. Address pickers and template selection return through onActivityResult, and a new
 * address recalculates the distance. Submit validates first; on success makeCargoOrder turns
 * display strings back into map keys and newCargoOrder sends the order. Save hands the same built
 * order to the template screen without validating.
 */
package com.galnovex.lmp.cargo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.utils.Logger;
import com.galnovex.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Route(path = "/cargo/new_order")
public class NewCargoOrderActivity extends ToolbarActivity implements Validator.ValidationListener {
    /**
     * Marker substring that extractList uses to group unit strings: a weight unit containing it
     * keeps only the price, loss and goods-price units that also contain it.
     */
    private static final String FANG = "方";
    /**
     * Second marker for extractList, checked only when FANG is absent, so a unit string containing
     * both markers is grouped with FANG.
     */
    private static final String JIAN = "件";
    /**
     * Request codes passed to startActivityForResult; they must differ so onActivityResult can
     * tell which screen returned. The address codes are also sent to the picker under "RC".
     */
    private static final int REQ_TEMPLATE = 999;
    private static final int REQ_LOAD_ADDR = 327;
    private static final int REQ_UNLOAD_ADDR = 328;

    /**
     * Scrolled by onValidationFailed so that the first field with an error comes into view.
     */
    @BindView(R.id.scroller)
    ScrollView scroller;

    @NotEmpty(message = "必填项")
    @Order(1)
    @BindView(R.id.load_address)
    TextView loadAddress;

    @NotEmpty(message = "必填项")
    @Order(2)
    @BindView(R.id.unload_address)
    TextView unloadAddress;

    @NotEmpty(message = "必填项")
    @Order(3)
    @BindView(R.id.distance)
    EditText distance;

    @Order(11)
    @BindView(R.id.cargo_type_spinner)
    Spinner cargoTypeSpinner;

    @NotEmpty(message = "必填项")
    @Order(11)
    @BindView(R.id.cargo_type)
    TextView cargoType;

    @NotEmpty(message = "必填项")
    @Order(12)
    @BindView(R.id.cargo_name)
    EditText cargoName;

    @NotEmpty(message = "必填项")
    @Order(13)
    @BindView(R.id.cargo_weight)
    EditText cargoWeight;

    @Order(14)
    @BindView(R.id.cargo_weight_unit)
    Spinner cargoWeightUnit;

    @NotEmpty(message = "必填项")
    @Order(15)
    @BindView(R.id.price)
    EditText price;

    @Order(16)
    @BindView(R.id.price_unit)
    Spinner priceUnit;

    /**
     * Toggles the loss section; its listener in onInit enables or disables, shows or hides and
     * clears maxLoss and goodsPrice.
     */
    @BindView(R.id.calc_loss)
    Switch calcLoss;

    @BindView(R.id.frame_loss_info)
    LinearLayout frameLossInfo;

    /**
     * Starts disabled and empty. Errors on it are skipped in onValidationFailed while calcLoss is
     * off.
     */
    @NotEmpty(message = "必填项")
    @Order(21)
    @BindView(R.id.max_loss)
    EditText maxLoss;

    @Order(22)
    @BindView(R.id.loss_unit)
    Spinner lossUnit;

    @BindView(R.id.frame_goods_price)
    LinearLayout frameGoodsPrice;

    @Order(23)
    @NotEmpty(message = "必填项")
    @BindView(R.id.goods_price)
    EditText goodsPrice;

    @Order(24)
    @BindView(R.id.goods_price_unit)
    Spinner goodsPriceUnit;

    @Order(31)
    @BindView(R.id.truck_type_spinner)
    Spinner truckTypeSpinner;

    @NotEmpty(message = "必填项")
    @Order(31)
    @BindView(R.id.truck_type)
    TextView truckType;

    @Order(32)
    @BindView(R.id.truck_length_spinner)
    Spinner truckLengthSpinner;

    @NotEmpty(message = "必填项")
    @Order(32)
    @BindView(R.id.truck_length)
    TextView truckLength;

    @NotEmpty(message = "必填项")
    @Order(33)
    @BindView(R.id.truck_num)
    EditText truckNum;

    @NotEmpty(message = "必填项")
    @Order(41)
    @BindView(R.id.load_date)
    TextView loadDate;

    @NotEmpty(message = "必填项")
    @Order(42)
    @BindView(R.id.load_contacts)
    EditText loadContacts;

    @NotEmpty(message = "必填项")
    @Order(43)
    @BindView(R.id.load_contacts_phone)
    EditText loadContactsPhone;

    @NotEmpty(message = "必填项")
    @Order(44)
    @BindView(R.id.unload_date)
    TextView unloadDate;

    @NotEmpty(message = "必填项")
    @Order(45)
    @BindView(R.id.unload_contacts)
    EditText unloadContacts;

    @NotEmpty(message = "必填项")
    @Order(46)
    @BindView(R.id.unload_contacts_phone)
    EditText unloadContactsPhone;

    @Order(51)
    @BindView(R.id.settle_type)
    Spinner settleType;

    @Order(52)
    @BindView(R.id.pay_type)
    Spinner payType;

    @Order(53)
    @NotEmpty(message = "必填项")
    @BindView(R.id.pay_period)
    EditText payPeriod;

    /**
     * Required by the Validator in every mode, though its row is only made visible for GrabSingle
     * and Bidding.
     */
    @Order(54)
    @NotEmpty(message = "必填项")
    @BindView(R.id.deadline)
    TextView deadline;

    @BindView(R.id.frame_deadline)
    LinearLayout frameDeadline;

    @BindView(R.id.remarks)
    EditText remarks;

    @BindView(R.id.save)
    Button save;

    @BindView(R.id.submit)
    Button submit;

    /**
     * Built in onInit with this activity as both target and listener, so the annotated fields
     * above are what it checks.
     */
    private Validator mValidator;
    /**
     * Set from the address picker result or from a template. It is passed back to the picker as
     * "OBJ", read by calcDistance and copied as is into the order. It stays null until the first
     * address is chosen.
     */
    private AddressDetails mLoadAddress;
    private AddressDetails mUnloadAddress;

    /**
     * Defaults to Dispatch when the Intent has no "MODE" extra. It decides the title, whether the
     * deadline row is shown, and the distMode value sent with the order.
     */
    private Constant.DistMode mDistMode = Constant.DistMode.Dispatch;

    /**
     * Shows the choice of the cargo type, truck type and truck length spinners in the required
     * field beside each, also when a template sets the selection.
     */
    private final AdapterView.OnItemSelectedListener mShowChoice = new AdapterView.OnItemSelectedListener() {
        // Picks the target field by comparing parent with the spinners by identity. Any parent
        // other than the cargo-type or truck-type spinner falls to truckLength, which holds
        // because only these three spinners register this listener.
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            TextView field = parent == cargoTypeSpinner ? cargoType : parent == truckTypeSpinner ? truckType : truckLength;
            // Copying the text here, and not at submit time, keeps the required TextViews
            // non-empty as soon as an adapter reports its first selection, including a selection
            // made by unfoldCargoOrderTemplate.
            field.setText(parent.getSelectedItem().toString());
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra must hold a Constant.DistMode; any other Serializable makes the cast throw
        // ClassCastException.
        if (intent.hasExtra("MODE")) {
            mDistMode = (Constant.DistMode) intent.getSerializableExtra("MODE");
        }

        toolbar.showLeft(true);
        toolbar.setRightText("使用模板");
        toolbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's right button opens template selection; the chosen template comes
                // back in onActivityResult under REQ_TEMPLATE.
                startActivityForResult("/cargo/select_template", REQ_TEMPLATE);
            }
        });

        mValidator = new Validator(this);
        mValidator.setValidationListener(this);
        // Report all validation errors at once
        mValidator.setValidationMode(Validator.Mode.BURST);

        // For a mode other than these three the default title and a hidden deadline row remain.
        if (mDistMode == Constant.DistMode.Dispatch) {
            toolbar.setTitle("发布指派");
        } else if (mDistMode == Constant.DistMode.GrabSingle) {
            toolbar.setTitle("发布抢单");
            frameDeadline.setVisibility(View.VISIBLE);
        } else if (mDistMode == Constant.DistMode.Bidding) {
            toolbar.setTitle("发布竞价");
            frameDeadline.setVisibility(View.VISIBLE);
        }

        // Disabled to match calcLoss, which starts unchecked; the switch listener re-enables both
        // together.
        maxLoss.setEnabled(false);
        goodsPrice.setEnabled(false);

        setupCargoType();
        setupTruckType();
        setupTruckLength();
        // The weight-unit spinner has to be set up for the three dependent unit spinners to get
        // adapters. They stay without one until its listener reports the first selection, which
        // Android delivers after layout and not during this call.
        setupCargoWeightUnit();
        setupSettleType();
        setupPayType();

        // Turning the switch off empties both loss fields and drops their error marks, so a later
        // order carries no stale loss values. Turning it on only reveals the empty fields.
        calcLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                maxLoss.setEnabled(isChecked);
                goodsPrice.setEnabled(isChecked);
                if (!isChecked) {
                    frameLossInfo.setVisibility(View.GONE);
                    frameGoodsPrice.setVisibility(View.GONE);
                    maxLoss.setText("");
                    goodsPrice.setText("");
                    maxLoss.setError(null);
                    goodsPrice.setError(null);
                } else {
                    frameLossInfo.setVisibility(View.VISIBLE);
                    frameGoodsPrice.setVisibility(View.VISIBLE);
                }
            }
        });

        distance.setHint(null);
    }

    private void setupTruckType() {
        // Items are the display values of the Const map in its values() order. convert and index
        // depend on that order and on the values, not the keys, being the adapter items.
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.item_dropdown_text, android.R.id.text1,
                Const.TRUCK_TYPES.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        truckTypeSpinner.setAdapter(adapter);
        truckTypeSpinner.setOnItemSelectedListener(mShowChoice);
    }

    private void setupTruckLength() {
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.item_dropdown_text, android.R.id.text1,
                Const.TRUCK_LEN.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        truckLengthSpinner.setAdapter(adapter);
        truckLengthSpinner.setOnItemSelectedListener(mShowChoice);
    }

    private void setupCargoType() {
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.item_dropdown_text, android.R.id.text1,
                Const.CARGO_TYPE.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        cargoTypeSpinner.setAdapter(adapter);
        cargoTypeSpinner.setOnItemSelectedListener(mShowChoice);
    }

    /**
     * Settle type and pay type need no listener, because no required TextView mirrors them;
     * makeCargoOrder reads their selection directly.
     */
    private void setupSettleType() {
        ArrayAdapter adapter = new ArrayAdapter<>(this,
                R.layout.item_dropdown_text, android.R.id.text1,
                Const.SETTLE_TYPE.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        settleType.setAdapter(adapter);
    }

    private void setupPayType() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, Const.PAY_TYPES.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        payType.setAdapter(adapter);
    }

    private void setupCargoWeightUnit() {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, Const.UNITS.values().toArray());
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        cargoWeightUnit.setAdapter(adapter);

        cargoWeightUnit.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Recovers the display string by indexing the same values() order the adapter was
                // built from. Each of the three setups installs a fresh adapter, which resets that
                // spinner's selection to its first item, so any earlier unit choice there is lost
                // when the weight unit changes.
                String weightUnit = Const.UNITS.values().toArray(new String[0])[position];
                setupPriceUnit(weightUnit);
                setupLossUnit(weightUnit);
                setupGoodsPriceUnit(weightUnit);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setupPriceUnit(String cargoWeightUnit) {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, extractList(cargoWeightUnit, Const.PRICE_UNITS));
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        priceUnit.setAdapter(adapter);
    }

    private void setupLossUnit(String cargoWeightUnit) {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, extractList(cargoWeightUnit, Const.LOSS_UNITS));
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        lossUnit.setAdapter(adapter);
    }

    private void setupGoodsPriceUnit(String cargoWeightUnit) {
        ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.item_dropdown_text, android.R.id.text1, extractList(cargoWeightUnit, Const.GOODS_PRICE_UNITS));
        adapter.setDropDownViewResource(R.layout.item_dropdown_selected_text);
        goodsPriceUnit.setAdapter(adapter);
    }

    /**
     * Keeps, in source order, the entries in the same group as the weight unit. Example: a unit
     * containing JIAN but not FANG keeps only the entries containing JIAN; a unit with neither
     * marker keeps only the entries that have neither. An empty result gives a spinner with no
     * items.
     */
    private ArrayList<String> extractList(String cargoWeightUnit, String[] source) {
        ArrayList<String> values = new ArrayList<>();
        for (String t : source) {
            if (cargoWeightUnit.contains(FANG)) {
                if (t.contains(FANG)) {
                    values.add(t);
                }
            } else if (cargoWeightUnit.contains(JIAN)) {
                if (t.contains(JIAN)) {
                    values.add(t);
                }
            } else {
                if (!t.contains(FANG) && !t.contains(JIAN)) {
                    values.add(t);
                }
            }
        }
        return values;
    }

    /**
     * Same grouping as the array form, applied to the map's values in iteration order. Keys are
     * dropped, so makeCargoOrder must map the chosen text back through convert.
     */
    private ArrayList<String> extractList(String cargoWeightUnit, Map<String, String> source) {
        ArrayList<String> values = new ArrayList<>();
        for (String t : source.values()) {
            if (cargoWeightUnit.contains(FANG)) {
                if (t.contains(FANG)) {
                    values.add(t);
                }
            } else if (cargoWeightUnit.contains(JIAN)) {
                if (t.contains(JIAN)) {
                    values.add(t);
                }
            } else {
                if (!t.contains(FANG) && !t.contains(JIAN)) {
                    values.add(t);
                }
            }
        }
        return values;
    }

    @OnClick({R.id.submit, R.id.load_address, R.id.unload_address,
            R.id.calc_loss, R.id.load_date, R.id.unload_date, R.id.deadline, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // Only starts validation; the order is sent from onValidationSucceeded, and
                // onValidationFailed marks the fields instead.
                mValidator.validate();
                break;
            case R.id.load_address: {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "设置装货地址");
                // The current address goes to the picker under "OBJ" and is null on first use. The
                // picker's reply lands in onActivityResult under the same code.
                bundle.putSerializable("OBJ", mLoadAddress);
                bundle.putInt("RC", REQ_LOAD_ADDR);
                startActivityForResult("/cargo/set_address", bundle, REQ_LOAD_ADDR);
                break;
            }
            case R.id.unload_address: {
                Bundle bundle = new Bundle();
                bundle.putString("TITLE", "设置卸货地址");
                bundle.putSerializable("OBJ", mUnloadAddress);
                bundle.putInt("RC", REQ_UNLOAD_ADDR);
                startActivityForResult("/cargo/set_address", bundle, REQ_UNLOAD_ADDR);
                break;
            }
            case R.id.cargo_type:
                cargoTypeSpinner.performClick();
                break;
            case R.id.truck_type:
                truckTypeSpinner.performClick();
                break;
            case R.id.truck_length:
                truckLengthSpinner.performClick();
                break;
            case R.id.load_date:
                // Each date field opens a new picker; the id passed in decides which TextView
                // receives the chosen time.
                initTimePicker(R.id.load_date);
                break;
            case R.id.unload_date:
                initTimePicker(R.id.unload_date);
                break;
            case R.id.deadline:
                initTimePicker(R.id.deadline);
                break;
            case R.id.save:
                // Builds the order without validating, so the template can hold empty fields; if
                // makeCargoOrder fails, the value under "OBJ" is null.
                startActivity("/cargo/save_template", bundleForPair("OBJ", makeCargoOrder()));
                break;
        }
    }

    /**
     * Refills the form from a saved order, the reverse of makeCargoOrder. Stored keys become
     * spinner positions through index, and stored dates in the yyyy_MM_dd_HH_mm_ss pattern are
     * reformatted for display. A null template or order leaves the form unchanged. A failed lookup
     * is logged and that spinner is skipped, leaving the other fields to be filled.
     */
    private void unfoldCargoOrderTemplate(CargoOrderTemplate template) {
        if (template == null) return;
        final CargoOrder cargoOrder = template.cargoOrder;
        if (cargoOrder == null) return;

        mLoadAddress = cargoOrder.loadAddress;
        // The address fields get text only when an address is present, so an older value typed
        // there stays, while mLoadAddress itself is replaced even by null.
        if (mLoadAddress != null)
            loadAddress.setText(mLoadAddress.toString());
        mUnloadAddress = cargoOrder.unloadAddress;
        if (mUnloadAddress != null)
            unloadAddress.setText(mUnloadAddress.toString());

        distance.setText(cargoOrder.distance);
        try {
            // Setting the selection fires mShowChoice, which copies the chosen text into
            // cargoType.
            cargoTypeSpinner.setSelection(index(cargoOrder.cargoType, Const.CARGO_TYPE, cargoTypeSpinner.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        cargoName.setText(cargoOrder.cargoName);
        cargoWeight.setText(cargoOrder.cargoCount);
        try {
            cargoWeightUnit.setSelection(index(cargoOrder.unit, Const.UNITS, cargoWeightUnit.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        price.setText(Formatter.formatMoneyValue(cargoOrder.price));
        try {
            // index looks in the price-unit adapter as it is now, which was filtered for the
            // weight unit in place before this call.
            priceUnit.setSelection(index(cargoOrder.priceUnit, Const.PRICE_UNITS, priceUnit.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        // Checked before the loss fields are filled, because turning the switch off clears maxLoss
        // and goodsPrice. Doing it afterwards would erase the values loaded below.
        calcLoss.setChecked(cargoOrder.isCalcLoss);
        maxLoss.setText(cargoOrder.maxLoss);
        try {
            lossUnit.setSelection(index(cargoOrder.lossUnit, Const.LOSS_UNITS, lossUnit.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        goodsPrice.setText(cargoOrder.goodsPrice);
        try {
            goodsPriceUnit.setSelection(index(cargoOrder.goodsPriceUnit, Const.GOODS_PRICE_UNITS, goodsPriceUnit.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        try {
            truckTypeSpinner.setSelection(index(cargoOrder.truckType, Const.TRUCK_TYPES, truckTypeSpinner.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        try {
            truckLengthSpinner.setSelection(index(cargoOrder.truckLength, Const.TRUCK_LEN, truckLengthSpinner.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }
        truckNum.setText(cargoOrder.truckNum);

        // Parses the stored pattern and reformats it in the display form that makeCargoOrder
        // parses back with the single-argument fromDateTime.
        loadDate.setText(DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(cargoOrder.loadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss)));
        loadContacts.setText(cargoOrder.loadContacts);
        loadContactsPhone.setText(cargoOrder.loadCtsPhone);

        unloadDate.setText(DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(cargoOrder.unloadDate, DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss)));
        unloadContacts.setText(cargoOrder.unloadContacts);
        unloadContactsPhone.setText(cargoOrder.unloadCtsPhone);

        try {
            settleType.setSelection(index(cargoOrder.settleType, Const.SETTLE_TYPE, settleType.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        try {
            payType.setSelection(index(cargoOrder.payType, Const.PAY_TYPES, payType.getAdapter()));
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }
        payPeriod.setText(cargoOrder.payPeriod);
        remarks.setText(cargoOrder.remarks);
    }

    /**
     * Empty text fields leave the matching CargoOrder fields untouched. Each spinner's display
     * text is turned into its Const key by convert, which yields null for text not found in the
     * map. Any IllegalAccessException is shown as a toast and makes the method return null, which
     * submit and save must allow for.
     */
    private CargoOrder makeCargoOrder() {
        try {
            CargoOrder cargoOrder = new CargoOrder();
            // The value sent for the mode comes from the enum's getValue, not its name.
            cargoOrder.distMode = mDistMode.getValue();
            cargoOrder.loadAddress = mLoadAddress;
            cargoOrder.unloadAddress = mUnloadAddress;

            if (distance.getText().length() > 0)
                cargoOrder.distance = distance.getText().toString();

            // getSelectedItem returns null for a spinner with no adapter or no items, and toString
            // on it would throw, so every spinner read here must have a selection.
            String selectedText = cargoTypeSpinner.getSelectedItem().toString();
            cargoOrder.cargoType = convert(selectedText, Const.CARGO_TYPE);

            if (cargoName.getText().length() > 0)
                cargoOrder.cargoName = cargoName.getText().toString();

            if (cargoWeight.getText().length() > 0)
                cargoOrder.cargoCount = cargoWeight.getText().toString();

            selectedText = cargoWeightUnit.getSelectedItem().toString();
            cargoOrder.unit = convert(selectedText, Const.UNITS);

            if (price.getText().length() > 0)
                cargoOrder.price = price.getText().toString();

            selectedText = priceUnit.getSelectedItem().toString();
            cargoOrder.priceUnit = convert(selectedText, Const.PRICE_UNITS);

            // Copied whether on or off. When off, the loss text fields were emptied by the switch
            // listener, so maxLoss and goodsPrice keep their defaults.
            cargoOrder.isCalcLoss = calcLoss.isChecked();

            if (maxLoss.getText().length() > 0)
                cargoOrder.maxLoss = maxLoss.getText().toString();

            selectedText = lossUnit.getSelectedItem().toString();
            cargoOrder.lossUnit = convert(selectedText, Const.LOSS_UNITS);

            if (goodsPrice.getText().length() > 0)
                cargoOrder.goodsPrice = goodsPrice.getText().toString();

            selectedText = goodsPriceUnit.getSelectedItem().toString();
            cargoOrder.goodsPriceUnit = convert(selectedText, Const.GOODS_PRICE_UNITS);

            selectedText = truckTypeSpinner.getSelectedItem().toString();
            cargoOrder.truckType = convert(selectedText, Const.TRUCK_TYPES);

            selectedText = truckLengthSpinner.getSelectedItem().toString();
            cargoOrder.truckLength = convert(selectedText, Const.TRUCK_LEN);

            if (truckNum.getText().length() > 0)
                cargoOrder.truckNum = truckNum.getText().toString();

            // The display text is parsed and reformatted into the yyyy_MM_dd_HH_mm_ss pattern the
            // order carries.
            if (loadDate.getText().length() > 0)
                cargoOrder.loadDate = DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(loadDate.getText().toString()), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
            if (loadContacts.getText().length() > 0)
                cargoOrder.loadContacts = loadContacts.getText().toString();
            if (loadContactsPhone.getText().length() > 0)
                cargoOrder.loadCtsPhone = loadContactsPhone.getText().toString();

            if (unloadDate.getText().length() > 0)
                cargoOrder.unloadDate = DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(unloadDate.getText().toString()), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);
            if (unloadContacts.getText().length() > 0)
                cargoOrder.unloadContacts = unloadContacts.getText().toString();
            if (unloadContactsPhone.getText().length() > 0)
                cargoOrder.unloadCtsPhone = unloadContactsPhone.getText().toString();

            selectedText = settleType.getSelectedItem().toString();
            cargoOrder.settleType = convert(selectedText, Const.SETTLE_TYPE);

            selectedText = payType.getSelectedItem().toString();
            cargoOrder.payType = convert(selectedText, Const.PAY_TYPES);
            if (payPeriod.getText().length() > 0)
                cargoOrder.payPeriod = payPeriod.getText().toString();

            // Filled only when a deadline was picked, which the hidden row prevents in Dispatch
            // mode.
            if (deadline.getText().length() > 0)
                cargoOrder.deadline = DateFormatHelper.formatDateTime(DateFormatHelper.fromDateTime(deadline.getText().toString()), DateFormatHelper.sdf_yyyy_MM_dd_HH_mm_ss);

            if (remarks.getText().length() > 0)
                cargoOrder.remarks = remarks.getText().toString();

            return cargoOrder;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast(e.getMessage());
        }
        return null;
    }

    /**
     * A null order sends nothing. On a returned response a dialog is shown, and confirming it
     * finishes the activity; no failure path is handled here.
     */
    private void submit() {
        CargoOrder cargoOrder = makeCargoOrder();

        if (cargoOrder != null) {
            CargoApi.getInstance().newCargoOrder(cargoOrder, new HttpCallback<NoDataResponse>() {
                @Override
                public void onDataReturn(NoDataResponse data) {
                    showAlertDialog("发布成功", "确定", null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            NewCargoOrderActivity.this.finish();
                        }
                    });
                }
            });
        }
    }

    /**
     * Reverse lookup from a display value to its key by scanning the entries. With entries
     * {"1"→"A", "2"→"B"}, convert("B", map) returns "2". When values repeat, the first entry in
     * iteration order wins; a missing value is logged and yields null.
     */
    private String convert(String str, Map<String, String> values) throws IllegalAccessException {
        if (values.containsValue(str)) {
            Set<Map.Entry<String, String>> entries = values.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                if (entry.getValue().equals(str)) {
                    return entry.getKey();
                }
            }
        }
        Logger.e("Bad value: " + str);
        return null;
    }

    /**
     * Forward lookup: the key is mapped to its display value, whose first equal item in the
     * adapter gives the position. With {"1"→"A", "2"→"B"} and adapter items ["B", "A"], index("1",
     * …) returns 1. A missing key, or a value absent from the adapter, falls back to 0, the first
     * item, so a template never leaves a spinner unset.
     */
    private int index(String str, Map<String, String> values, SpinnerAdapter adapter) throws IllegalAccessException {
        int index = -1;
        if (values.containsKey(str)) {
            str = values.get(str);

            for (int i = 0; i < adapter.getCount(); i++) {
                Object obj = adapter.getItem(i);
                if (obj.equals(str)) {
                    index = i;
                    break;
                }
            }
        }
        return index == -1 ? 0 : index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled or failed results are ignored. For RESULT_OK the code expects data to be
        // non-null and to carry "OBJ" of the type cast for that request.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQ_LOAD_ADDR:
                    mLoadAddress = (AddressDetails) data.getSerializableExtra("OBJ");
                    loadAddress.setText(mLoadAddress.toString());
                    // Runs after either address changes; it only writes a distance once both
                    // addresses have coordinates.
                    calcDistance();
                    break;
                case REQ_UNLOAD_ADDR:
                    mUnloadAddress = (AddressDetails) data.getSerializableExtra("OBJ");
                    unloadAddress.setText(mUnloadAddress.toString());
                    calcDistance();
                    break;
                case REQ_TEMPLATE:
                    // The cast needs a CargoOrderTemplate, and unfoldCargoOrderTemplate returns at
                    // once on null.
                    unfoldCargoOrderTemplate((CargoOrderTemplate) data.getSerializableExtra("OBJ"));
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onValidationSucceeded() {
        submit();
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Read once so every error is filtered against the same switch state.
        boolean isCalcLoss = calcLoss.isChecked();
        boolean first = true;
        for (ValidationError error : errors) {
            View view = error.getView();
            // Loss fields are only required when loss calculation is on
            if (!isCalcLoss && (view == maxLoss || view == goodsPrice))
                continue;

            // Every annotated field here is a TextView or an EditText, so each reported view can
            // show the message with setError.
            String msg = error.getCollatedErrorMessage(NewCargoOrderActivity.this);
            if (view instanceof TextView) {
                ((TextView) view).setError(msg);
            }
            // Only the first error not skipped takes focus and is scrolled into view; the -50
            // offset is passed to Tools.ViewGroup.smoothScrollTo with the view.
            if (first) {
                view.requestFocus();
                Tools.ViewGroup.smoothScrollTo(scroller, view, -50);
                first = false;
            }
        }
    }

    /**
     * Builds a new picker on each call, opened at the current time rather than at the field's
     * existing value. The six flags select year, month, day, hour and minute and leave out
     * seconds, which matches the minute precision of the display format.
     */
    private void initTimePicker(final int id) {

        //时间选择器
        TimePickerView pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (id) {
                    case R.id.load_date:
                        loadDate.setText(DateFormatHelper.formatDateTime(date));
                        break;
                    case R.id.unload_date:
                        unloadDate.setText(DateFormatHelper.formatDateTime(date));
                        break;
                    case R.id.deadline:
                        deadline.setText(DateFormatHelper.formatDateTime(date));
                        break;
                }
            }
        }).setType(new boolean[]{true, true, true, true, true, false})
                .build();

        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }

    /**
     * Needs both addresses with both coordinates as strings; Double.parseDouble throws
     * NumberFormatException for text that is not a number. AMapUtils.calculateLineDistance gives a
     * straight-line distance in metres, not a road distance, and the result replaces whatever the
     * user typed.
     */
    private void calcDistance() {
        if (mLoadAddress != null && mLoadAddress.latitude != null && mLoadAddress.longitude != null
                && mUnloadAddress != null && mUnloadAddress.latitude != null && mUnloadAddress.longitude != null) {
            float dis = AMapUtils.calculateLineDistance(
                    new LatLng(Double.parseDouble(mLoadAddress.latitude), Double.parseDouble(mLoadAddress.longitude)),
                    new LatLng(Double.parseDouble(mUnloadAddress.latitude), Double.parseDouble(mUnloadAddress.longitude)));
            // Metres to whole kilometres, rounded
            long distKm = (long) ((dis / 1000) + 0.5);
            distance.setText(String.valueOf(distKm));
        }
    }

    @Override
    protected int getLayoutRes() {
        // The base class inflates this layout, and ButterKnife binds the @BindView fields above
        // from it.
        return R.layout.activity_new_cargo_order;
    }
}
