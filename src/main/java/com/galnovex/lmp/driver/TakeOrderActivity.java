/*
 * Screen for taking a carrier order. It reads the order passed as the serializable extra "OBJ",
 * shows the remaining amount and unit, and lets the user enter a count and pick a vehicle through
 * a separate route. The picked vehicle comes back through onActivityResult and may prefill the
 * count from its carrying capacity. checkSubmit keeps submit enabled only while both a count and a
 * vehicle are present. Submitting sends the order number, vehicle id and count to DriverApi and
 * closes the screen on success.
 */
package com.galnovex.lmp.driver;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;

/**
 * 领单
 *
 */

@Route(path = "/driver/take_driver_order")
public class TakeOrderActivity extends ToolbarActivity {

  @BindView(R.id.count_left_unit) TextView countLeftUnit;
  @BindView(R.id.count_left) TextView countLeft;

  @BindView(R.id.count) EditText count;
  @BindView(R.id.unit) TextView unit;

  @BindView(R.id.vehicle) TextView vehicle;

  @BindView(R.id.submit) Button submit;

  /**
   * Null until a vehicle is picked; checkSubmit relies on this to keep submit disabled.
   */
  ItemMyVehicle vehicleInfo;
  ItemCarrierOrder obj;

  @Override
  public void onInit(@Nullable Bundle savedInstanceState) {
    obj = (ItemCarrierOrder) getIntent().getSerializableExtra("OBJ");
    // The toolbar, labels and count watcher are set up only inside the callback passed to
    // checkParamError together with obj.
    checkParamError(obj, new Runnable() {
      @Override
      public void run() {
        toolbar.setTitle(getString(R.string.ling_dan));
        toolbar.setLeftText(getString(R.string.qu_xiao_ling_dan));
        toolbar.setLeftTextColor(ResourcesCompat.getColor(getResources(),R.color.ca3a3a3,getTheme()));
        toolbar.setLeftText(getResources().getDimension(R.dimen.px30));
        countLeftUnit.setText(String.format(getString(R.string.sheng_yu_shu_liang_s_), obj.unit));
        countLeft.setText(obj.getCountLeft());
        unit.setText(obj.unit);

        // Re-checking after every edit keeps submit in step with the count field, including text
        // set by code in onActivityResult.
        count.addTextChangedListener(new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {

          }

          @Override
          public void afterTextChanged(Editable s) {
            checkSubmit();
          }
        });
      }
    });
  }

  @OnClick({R.id.vehicle, R.id.submit})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.vehicle:
        // The request code is the view id cast to a short; onActivityResult never compares it, so
        // any RESULT_OK result is read as a picked vehicle.
        startActivityForResult("/driver/select_vehicle",bundleForPair("ID",obj.no),
                (short) view.getId());
        break;
      case R.id.submit:
        // Reached through submit, which checkSubmit enables only once vehicleInfo is set; the
        // count is sent as the raw text in the field.
        DriverApi.getInstance().takeOrder(obj.no, vehicleInfo.id, null, count.getText().toString(), new
                HttpCallback<NoDataResponse>() {
                  @Override public void onDataReturn(NoDataResponse data) {
                    showToast("领单成功");
                    finish();
                  }
                });
        break;
      default:
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == RESULT_OK) {
      vehicleInfo = (ItemMyVehicle) data.getSerializableExtra("OBJ");
      vehicle.setText(vehicleInfo.license);
      // Called here because the count may already be filled; if setText below changes the text,
      // the watcher runs checkSubmit again.
      checkSubmit();

      // The count is prefilled only for a positive capacity. "0" or an empty string leaves the
      // count the user typed, while a capacity of "12.5" replaces it with
      // Formatter.formatCount(12.5).
      if (!TextUtils.isEmpty(vehicleInfo.carryingCapacity)) {
        double carryingCapacity = Double.parseDouble(vehicleInfo.carryingCapacity);
        if (carryingCapacity > 0)
          count.setText(Formatter.formatCount(carryingCapacity));
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  private void checkSubmit() {
    // For example, count "3" with a vehicle picked enables submit; an empty count or no vehicle
    // disables it.
    submit.setEnabled(count.getText().length() > 0 && vehicleInfo != null);
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.activity_take_order;
  }
}
