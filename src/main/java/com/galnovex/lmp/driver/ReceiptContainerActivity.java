/*
 * Shows one container order's receipt form together with the driver's distance to the matching
 * address. onInit reads the order and receipt type, then calls locate to measure the distance and
 * getReceipt to feed showCheckState. showCheckState decides which check frame is visible and
 * whether the form can be sent. Location needs the fine-location permission: locate requests it,
 * and onRequestPermissionsResult calls locate again once it is granted. Submit posts the count,
 * container number and image URLs through DriverApi and closes on success.
 */
package com.galnovex.lmp.driver;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.galnovex.base.ToolbarActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.entity.AddressDetails;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.Receipt;
import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.NoDataResponse;
import com.galnovex.widget.MultiImageGridView;

import java.util.List;

/**
 * The receipt of a container order (an ItemDriverOrder under "OBJ") of the Constant.ReceiptType
 * under "TYPE": the phone's distance to the load or unload address, the count, the container
 * number and the receipt images. A receipt already sent shows its check state; it is sent again
 * only after it was returned.
 */
@Route(path = "/driver/receipt_container")
public class ReceiptContainerActivity extends ToolbarActivity {
    /** within this many metres of the address the phone counts as there */
    private static final float NEAR_METRES = 1000;

    TextView distance;
    TextView distanceUnit;
    TextView relocation;
    TextView tipLocOk;
    TextView tipLocError;
    EditText count;
    MultiImageGridView receipts;
    Button submit;
    LinearLayout frameLocation;
    LinearLayout frameCheckPending;
    LinearLayout frameCheckPass;
    TextView reason;
    LinearLayout frameCheckReturn;
    TextView labelCount;
    TextView labelReceipts;
    TextView unit;
    TextView containerNo;
    LinearLayout container;

    /**
     * The order and receipt type from the intent. The type picks the labels, the address that
     * locate measures to and the type value sent to the server.
     */
    private ItemDriverOrder obj;
    private Constant.ReceiptType type;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        obj = (ItemDriverOrder) getIntent().getSerializableExtra("OBJ");
        type = (Constant.ReceiptType) getIntent().getSerializableExtra("TYPE");
        checkParamError(obj, new Runnable() {
            @Override
            public void run() {
                toolbar.setTitle(type.getName());
                toolbar.showLeft(true);
                // Only a load receipt gets the loading label; any other type is labelled as
                // unloading.
                labelCount.setText(type == Constant.ReceiptType.LoadReceipt ? "装车数量" : "卸车数量");
                labelReceipts.setText(type.getName());
                unit.setText(obj.unit);
                // locate and the receipt request run independently: the distance tips and the
                // check frames are filled by separate paths.
                locate();
                DriverApi.getInstance().getReceipt(obj.no, type.getValue(), new HttpCallback<BaseResponse<Receipt>>() {
                    @Override
                    public void onDataReturn(BaseResponse<Receipt> response) {
                        showCheckState(response.data);
                    }
                });
            }
        });
    }

    /**
     * Shows the distance from the phone's last known position to the receipt's address; asks for
     * the location permission first.
     */
    private void locate() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without the permission the distance is left untouched; the work resumes in
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 0);
            return;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        Location location = null;
        // Only enabled providers are asked, and the first one with a last known fix wins; later
        // providers cannot replace it.
        for (String provider : manager.getProviders(true)) {
            if (location == null) {
                location = manager.getLastKnownLocation(provider);
            }
        }
        AddressDetails address = type == Constant.ReceiptType.LoadReceipt ? obj.loadAddress : obj.unloadAddress;
        boolean near = false;
        // Any missing piece shows "--" and leaves near false, so the error tip is shown.
        if (location == null || address == null || address.latitude == null || address.longitude == null) {
            distance.setText("--");
        } else {
            // calculateLineDistance returns metres, shown in kilometres. For example, 2350 m is
            // passed as 2.35 and, being above NEAR_METRES, shows the error tip.
            float metres = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(Double.parseDouble(address.latitude), Double.parseDouble(address.longitude)));
            distance.setText(Formatter.formatCount(metres / 1000.0));
            near = metres <= NEAR_METRES;
        }
        tipLocOk.setVisibility(near ? View.VISIBLE : View.GONE);
        tipLocError.setVisibility(near ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is treated as a refusal.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locate();
        }
    }

    /**
     * receipt: the one sent, or null while none was.
     */
    private void showCheckState(Receipt receipt) {
        // A null receipt means none was sent yet, which makes the form editable with no check
        // frame shown.
        String status = receipt == null ? null : receipt.status;
        frameCheckPending.setVisibility("0".equals(status) ? View.VISIBLE : View.GONE);
        frameCheckPass.setVisibility("1".equals(status) ? View.VISIBLE : View.GONE);
        frameCheckReturn.setVisibility("2".equals(status) ? View.VISIBLE : View.GONE);
        // Only a new receipt or a returned one ("2") may be sent; pending and passed receipts hide
        // location and submit. For example, status "1" shows only the passed frame.
        boolean editable = status == null || "2".equals(status);
        frameLocation.setVisibility(editable ? View.VISIBLE : View.GONE);
        submit.setVisibility(editable ? View.VISIBLE : View.GONE);
        // A returned receipt's reason, count and container number are put back into the form, so
        // the driver edits it rather than starting over.
        if (receipt != null) {
            reason.setText(receipt.reason);
            count.setText(receipt.count);
            containerNo.setText(receipt.containerNo);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.relocation:
                locate();
                break;
            case R.id.container:
                // The dialog edits a copy: only the confirm button writes it back into
                // containerNo, and cancel drops the change.
                final EditText input = new EditText(this);
                input.setText(containerNo.getText());
                new AlertDialog.Builder(this).setTitle("集装箱号").setView(input)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                containerNo.setText(input.getText());
                            }
                        }).setNegativeButton("取消", null).show();
                break;
            case R.id.submit:
                // A count and at least one receipt image are required; the container number may be
                // empty.
                if (count.length() == 0 || receipts.getUrls().isEmpty()) {
                    showToast("请填写数量并上传回单");
                    break;
                }
                DriverApi.getInstance().submitReceipt(obj.no, type.getValue(), count.getText().toString(),
                        containerNo.getText().toString(), receipts.getUrls(), new HttpCallback<NoDataResponse>() {
                            @Override
                            public void onDataReturn(NoDataResponse data) {
                                showToast("提交成功");
                                finish();
                            }
                        });
                break;
        }
    }

    @Override
    protected void onImageSelected(List<String> paths) {
        // Picked images are appended to the grid, whose getUrls list submit then sends.
        receipts.addImages(paths);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_receipt_container;
    }
}
