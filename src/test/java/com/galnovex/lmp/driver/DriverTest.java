/*
 * Runs the driver side of an order against the server's stored JSON. setUp publishes an order with
 * a known loading point, designates 10 of it to carrier01 and keeps the resulting carrier order,
 * whose countLeft later checks read. take has the logged-in user take a count of that carrier
 * order and returns the newest driver order. row finds an order's row in DriverOrderListFragment
 * and builds it afresh, and open starts the receipt screen from an Intent. The tests cover taking
 * a share with a picked vehicle, then cancelling, accepting and sending a load receipt with its
 * check states, and the location tip switching on distance from the loading point.
 */
package com.galnovex.lmp.driver;

import static com.galnovex.lmp.TestSupport.IGNORE;
import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.api.DriverApi;
import com.galnovex.lmp.details.DetailsTest;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.lmp.global.Constant;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;

import standin.Details;
import standin.DriverOrders;
import standin.Fleet;

@RunWith(RobolectricTestRunner.class)
public class DriverTest {
    /** the carrier order designated in setUp: 10 件, whole truck, loading at 39.9288,116.4164 */
    private JsonObject carrierOrder;

    @Before
    public void setUp() throws Exception {
        TestSupport.login("carrier01", "123456");
        CargoOrder order = CargoOrder.dummy();
        order.loadAddress.latitude = "39.9288";
        order.loadAddress.longitude = "116.4164";
        // Designating to carrier01 creates the carrier order that every test's driver side takes
        // from.
        CargoApi.getInstance().designate(DetailsTest.publish(order), "carrier01", "10", "2", "整车", "", IGNORE);
        settle();
        // Keeps the newest carrier order. Checks read its countLeft after each request to see what
        // taking and cancelling left.
        for (JsonObject last : Details.carrierOrders.values()) {
            carrierOrder = last;
        }
    }

    /**
     * Takes count of the carrier order for the logged-in driver; answers the driver order.
     */
    private JsonObject take(String count) throws Exception {
        // Takes from the kept carrier order with vehicle "v1" and a null third argument, as
        // whoever is logged in.
        DriverApi.getInstance().takeOrder(carrierOrder.get("no").getAsString(), "v1", null, count, IGNORE);
        settle();
        JsonObject order = null;
        for (JsonObject last : DriverOrders.orders.values()) {
            order = last;
        }
        return order;
    }

    private static void click(View view) throws Exception {
        view.performClick();
        // After idling the main looper for what the tap posted, settle() runs so any request it
        // sent is answered before the next check.
        shadowOf(Looper.getMainLooper()).idle();
        settle();
    }

    /**
     * The order's row as the list builds it now.
     */
    private static View row(DriverOrderListFragment page, JsonObject order) {
        ListView list = page.getView().findViewById(R.id.list);
        for (int i = 0; i < list.getCount(); i++) {
            // Rows are matched by order number. getView with a null convertView builds a fresh
            // row, so the row shows the order's current state. When no row matches, an
            // AssertionError naming the order is thrown.
            if (((ItemDriverOrder) list.getItemAtPosition(i)).no.equals(order.get("no").getAsString())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row of " + order);
    }

    private static ReceiptContainerActivity open(Intent intent) throws Exception {
        ReceiptContainerActivity activity = Robolectric.buildActivity(ReceiptContainerActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void shareIsTakenWithPickedVehicle() throws Exception {
        // a driver of carrier01 and its vehicle
        String driver = TestSupport.newPhone();
        // The driver and the vehicle are added while carrier01 is still logged in, and only then
        // does the test log in as the driver. The license takes the phone from index 6; for an
        // 11-digit number such as 13912345678 that gives the suffix "45678".
        CarrierApi.getInstance().addMyDriver("赵师傅", driver, "123456", IGNORE);
        MyVehicleInfo info = new MyVehicleInfo();
        info.license = "京B" + driver.substring(6);
        info.carryingCapacity = "12";
        CarrierApi.getInstance().addMyVehicle(info, null, IGNORE);
        settle();
        TestSupport.login(driver, "123456");
        // Only the fields the screen reads are set: the number, the unit and 10 left.
        ItemCarrierOrder order = new ItemCarrierOrder();
        order.no = carrierOrder.get("no").getAsString();
        order.unit = "件";
        order.countLeft = new BigDecimal("10");
        TakeOrderActivity activity = Robolectric.buildActivity(TakeOrderActivity.class, new Intent().putExtra("OBJ", order)).setup().get();
        assertEquals("剩余数量(件)|10|", texts(activity.countLeftUnit) + texts(activity.countLeft));
        activity.count.setText("3");
        // A count alone leaves submit disabled until a vehicle is picked.
        assertFalse(activity.submit.isEnabled());

        click(activity.vehicle);
        // Picking the vehicle with capacity 12 fills the count with 12 and enables submit.
        TestSupport.pickRow(activity, SelectVehicleActivity.class, info.license);
        assertEquals(info.license, activity.vehicle.getText().toString());
        assertEquals("12", activity.count.getText().toString());
        assertTrue(activity.submit.isEnabled());

        // more than is left is refused
        click(activity.submit);
        assertEquals("剩余数量不足", ShadowToast.getTextOfLatestToast());
        assertEquals("10", carrierOrder.get("countLeft").getAsString());

        // A count of 3 is accepted, and countLeft falls from 10 to 7.
        activity.count.setText("3");
        click(activity.submit);
        assertEquals("领单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals("7", carrierOrder.get("countLeft").getAsString());
        // The newest driver order belongs to the new driver, and its vehicleId looks up the picked
        // license in Fleet.vehicles.
        JsonObject taken = new ArrayList<>(DriverOrders.orders.values()).get(DriverOrders.orders.size() - 1);
        assertEquals(driver, taken.get("driver").getAsString());
        assertEquals(info.license, Fleet.vehicles.get(taken.get("vehicleId").getAsString()).get("license").getAsString());
    }

    @Test
    public void driverAcceptsAndSendsLoadReceipt() throws Exception {
        // Two takes of 3 and 2 leave 10 - 3 - 2 = 5. Cancelling the 2 restores countLeft to 7,
        // which the check after the cancel reads.
        JsonObject order = take("3");
        JsonObject other = take("2");
        DriverOrderListFragment page = TestSupport.host(new DriverOrderListFragment());
        settle();
        String shown = texts(row(page, order));
        for (String value : new String[]{"待接单", "名称qq", "3件", "北京市北京市东城区111", "北京市北京市西城区222", "取消|接单|"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }
        // Before acceptance the row offers cancel and accept but no load receipt.
        assertFalse(shown.contains("装车回单"));

        click(row(page, other).findViewById(R.id.cancel));
        assertTrue(texts(row(page, other)).contains("已取消"));
        assertEquals("7", carrierOrder.get("countLeft").getAsString());

        click(row(page, order).findViewById(R.id.accept));
        // Accepting sets status "20". The rebuilt row then shows the loading wait and the load
        // receipt, and drops the accept button.
        assertEquals("20", order.get("status").getAsString());
        shown = texts(row(page, order));
        assertTrue(shown, shown.contains("待装车|") && shown.contains("装车回单") && !shown.contains("|接单|"));

        click(row(page, order).findViewById(R.id.load));
        // The load button starts the receipt screen with TYPE LoadReceipt. The same Intent is
        // reused later to reopen that screen.
        Intent receipt = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(Constant.ReceiptType.LoadReceipt, receipt.getSerializableExtra("TYPE"));
        ReceiptContainerActivity activity = open(receipt);
        assertEquals("装车数量", activity.labelCount.getText().toString());
        assertEquals("件", activity.unit.getText().toString());
        activity.count.setText("3");
        click(activity.container);
        // The container tap opens a dialog whose custom frame holds an EditText as its first
        // child. Its positive button keeps the number typed there.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("TGHU1234567");
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // without an image the receipt is refused and not sent
        click(activity.submit);
        assertEquals("请填写数量并上传回单", ShadowToast.getTextOfLatestToast());
        assertFalse(DriverOrders.receipts.containsKey(order.get("no").getAsString() + "/1"));
        // Uploading one picture takes the receipts strip from one child to two, and the next
        // submit succeeds.
        File picture = TestSupport.upload(activity, activity.receipts.getChildAt(0), "");
        assertEquals(2, activity.receipts.getChildCount());
        click(activity.submit);
        assertTrue(activity.isFinishing());

        // The receipt is stored under the order number plus "/1" with the count, the container
        // number and the picture's file name. The driver order moves to status "30".
        JsonObject stored = DriverOrders.receipts.get(order.get("no").getAsString() + "/1");
        assertEquals("3", stored.get("count").getAsString());
        assertEquals("TGHU1234567", stored.get("containerNo").getAsString());
        assertTrue(stored.get("images").getAsJsonArray().get(0).getAsString().contains(picture.getName()));
        assertEquals("30", order.get("status").getAsString());

        // reopened, the receipt waits for its check and is not sent again
        activity = open(receipt);
        assertEquals(View.VISIBLE, activity.frameCheckPending.getVisibility());
        assertEquals(View.GONE, activity.submit.getVisibility());
        assertEquals("TGHU1234567", activity.containerNo.getText().toString());
        // the platform returns it: it shows the reason and may be sent again
        stored.addProperty("status", "2");
        stored.addProperty("reason", "箱号不清");
        activity = open(receipt);
        assertEquals(View.GONE, activity.frameCheckPending.getVisibility());
        assertEquals("箱号不清|", texts(activity.reason));
        assertEquals(View.VISIBLE, activity.frameCheckReturn.getVisibility());
        assertEquals(View.VISIBLE, activity.submit.getVisibility());
    }

    /**
     * Each fix carries the current time along with its coordinates.
     */
    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void locationTipFollowsDistance() throws Exception {
        JsonObject order = take("1");
        Context app = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // This fix is 0.0002° north and east of the loading point 39.9288,116.4164, about 22 m and
        // 17 m apart, so roughly 28 m in all, shown as 0.03 km.
        shadowOf(manager).simulateLocation(at(39.9290, 116.4166));
        Intent intent = new Intent().putExtra("OBJ", new Gson().fromJson(order, ItemDriverOrder.class))
                .putExtra("TYPE", Constant.ReceiptType.LoadReceipt);
        ReceiptContainerActivity activity = open(intent);
        // the permission is asked first
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("0.03", activity.distance.getText().toString());
        assertEquals(View.VISIBLE, activity.tipLocOk.getVisibility());
        assertEquals(View.GONE, activity.tipLocError.getVisibility());

        // Moving 0.1° north, from 39.9288 to 40.0288, is about 11.12 km. After relocation the
        // error tip replaces the OK tip.
        shadowOf(manager).simulateLocation(at(40.0288, 116.4164));
        click(activity.relocation);
        assertEquals("11.12", activity.distance.getText().toString());
        assertEquals(View.GONE, activity.tipLocOk.getVisibility());
        assertEquals(View.VISIBLE, activity.tipLocError.getVisibility());
    }
}
