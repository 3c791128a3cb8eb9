/*
 * Exercises the carrier's driver and vehicle screens under Robolectric against the Fleet store,
 * each test starting from a newly logged-in carrier with no drivers or vehicles. Forms are built
 * as activities, filled through their public fields and the TestSupport helpers, and submitted
 * through save(). Each test then checks whether the screen finished, what toast or field error it
 * showed, and what landed in Fleet. The vehicle test goes on to reopen the stored vehicle for
 * editing and ends on the certification page's header counts, so its steps depend on the ones
 * before.
 */
package com.galnovex.lmp.carrier;

import static com.galnovex.lmp.TestSupport.click;
import static com.galnovex.lmp.TestSupport.fill;
import static com.galnovex.lmp.TestSupport.pick;
import static com.galnovex.lmp.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.lmp.cert.CarrierCertificationFragment;
import com.galnovex.lmp.entity.ItemCarrierOrder;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

import standin.Fleet;

@RunWith(RobolectricTestRunner.class)
public class CarrierTest {
    /**
     * Phone number returned by the login in loginFresh; Fleet.driverCount is looked up by it.
     */
    private String carrier;

    /**
     * A new phone logged in: a carrier with nothing yet.
     */
    @Before
    public void loginFresh() throws Exception {
        carrier = TestSupport.loginNewPhone();
    }

    /** Taps the toolbar's right action (保存) and waits for the answer. */
    private static void save(BaseActivity screen) throws Exception {
        // Reaches the action by position, so it relies on the content view's first child being a
        // ViewGroup that holds the toolbar items with the action third; a change to that layout
        // breaks every test that saves.
        click(((ViewGroup) ((ViewGroup) screen.getContentView()).getChildAt(0)).getChildAt(2));
        // The save request answers asynchronously, so callers assert on finishing, toasts and
        // Fleet only after this.
        settle();
    }

    /**
     * Builds a fully set-up driver form and fills its three fields without saving, so a test can
     * leave one blank to see the check fail.
     */
    private static AddMyDriverActivity driverForm(String name, String phone, String password) {
        AddMyDriverActivity form = Robolectric.buildActivity(AddMyDriverActivity.class).setup().get();
        form.name.setText(name);
        form.phone.setText(phone);
        form.password.setText(password);
        return form;
    }

    /**
     * Builds a vehicle form whose only varying input is the total weight; the tests use 49 for a
     * heavy vehicle and 4.5 for a light one, which changes what else the form demands. The spinner
     * positions chosen here are the ones the stored codes are later checked against.
     */
    private static AddMyVehicleActivity vehicleForm(String weight) throws Exception {
        AddMyVehicleActivity form = Robolectric.buildActivity(AddMyVehicleActivity.class).setup().get();
        form.license.setText("京A12345");
        form.colorSpinner.setSelection(1);
        form.typeSpinner.setSelection(2);
        form.lengthSpinner.setSelection(1);
        form.fuelSpinner.setSelection(1);
        form.carryingCapacity.setText("30");
        form.totalWeight.setText(weight);
        // Gives each licence part its number and uploads to the named image slots: both sides of
        // the vehicle licence, and the single image of the road transport licence.
        fill(form.getSupportFragmentManager().findFragmentById(R.id.vehicle_license), "110101000002", R.id.front_side, R.id.back_side);
        fill(form.getSupportFragmentManager().findFragmentById(R.id.road_transport_license), "110101000003", R.id.image);
        return form;
    }

    /**
     * Takes the last entry in the iteration order of Fleet.vehicles as the one just saved; it
     * throws if the store is empty.
     */
    private static JsonObject lastVehicle() {
        return new ArrayList<>(Fleet.vehicles.values()).get(Fleet.vehicles.size() - 1);
    }

    /**
     * Throws a NullPointerException when the field is absent, so a missing field fails the test
     * instead of comparing as null.
     */
    private static String text(JsonObject object, String name) {
        return object.get(name).getAsString();
    }

    @Test
    public void addedDriverLogsInWithPhoneAndPassword() throws Exception {
        // A number from TestSupport for the new driver's account, whose login is tried at the end.
        String phone = TestSupport.newPhone();
        AddMyDriverActivity form = driverForm("王师傅", "", "654321");
        // First save with the phone blank: only the phone field is flagged, no driver is stored
        // and the form stays open.
        save(form);
        assertEquals("必填项", form.phone.getError());
        assertNull(form.name.getError());
        assertEquals(0, Fleet.driverCount(carrier));
        assertFalse(form.isFinishing());

        // On the same form, with the phone now given, the save succeeds and the form finishes with
        // RESULT_OK for its caller. The carrier's driver count then goes from 0 to 1.
        form.phone.setText(phone);
        save(form);
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Fleet.driverCount(carrier));
        // A one-element array lets the anonymous callback hand the token out; it stays null unless
        // the login answers with data, which settle() lets arrive.
        final String[] token = new String[1];
        CommonApi.getInstance().login(phone, "654321", new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                token[0] = response.data;
            }
        });
        settle();
        assertNotNull(token[0]);
    }

    @Test
    public void vehicleIsStoredAndOpensAgainForEdit() throws Exception {
        // A driver is saved first so that the vehicle form's driver picker has a row named 李师傅 to
        // choose.
        String phone = TestSupport.newPhone();
        save(driverForm("李师傅", phone, "123456"));
        AddMyVehicleActivity form = vehicleForm("49");
        // Choosing the row by its text puts the driver's name on the form; the stored vehicle then
        // carries the driver's phone as "driver" and the name as "driverName".
        click(form.driver);
        TestSupport.pickRow(form, DispatchDriversActivity.class, "李师傅");
        assertEquals("李师傅", form.driver.getText().toString());
        // a heavy vehicle needs no dates: only the registration date is given
        click(form.regDate);
        pick(2019, 3, 1, 0, 0);
        save(form);

        assertTrue(form.isFinishing());
        JsonObject stored = lastVehicle();
        // Each pair is a field name and its expected stored text. The vehicleForm positions become
        // codes: colour 1 is stored as plateColor 2, type 2 as H03, length 1 as 13.5 and fuel 1 as
        // B, while the issue date that was never given is stored as -1.
        String[][] fields = {{"license", "京A12345"}, {"plateColor", "2"}, {"type", "H03"}, {"length", "13.5"},
                {"fuleType", "B"}, {"carryingCapacity", "30"}, {"driver", phone}, {"driverName", "李师傅"}, {"issueDate", "-1"}};
        for (String[] field : fields) {
            // The field name is the assertion message, so a failure names the field.
            assertEquals(field[0], field[1], text(stored, field[0]));
        }
        // regDate is stored as epoch milliseconds; only the year is compared.
        Calendar reg = Calendar.getInstance();
        reg.setTimeInMillis(stored.get("regDate").getAsLong());
        assertEquals(2019, reg.get(Calendar.YEAR));
        assertEquals("110101000002", text(stored.getAsJsonObject("vehicleLicense"), "no"));
        // Index 1 is the licence's second image slot, whose stored URL points under /files/ after
        // the upload.
        assertTrue(stored.getAsJsonObject("vehicleLicense").getAsJsonArray("imageList").get(1).getAsString().contains("/files/"));
        assertEquals("110101000003", text(stored.getAsJsonObject("roadTransportLicense"), "no"));

        // The count is taken before editing, because the edit save must update this entry rather
        // than add one.
        String id = text(stored, "vehicleId");
        int count = Fleet.vehicles.size();
        // left before the vehicle comes: for good, or to come back to the loaded form
        Robolectric.buildActivity(AddMyVehicleActivity.class, new Intent().putExtra("id", id)).create().destroy();
        // This controller is stopped before settle() delivers the vehicle, so the load answers
        // while the screen is stopped; the assertions after restart check that the form was still
        // filled.
        ActivityController<AddMyVehicleActivity> editing = Robolectric.buildActivity(AddMyVehicleActivity.class,
                new Intent().putExtra("id", id)).create().start().stop();
        settle();
        AddMyVehicleActivity edit = editing.restart().resume().visible().get();
        settle();
        assertEquals("京A12345", edit.license.getText().toString());
        assertEquals(2, edit.typeSpinner.getSelectedItemPosition());
        assertEquals(1, edit.colorSpinner.getSelectedItemPosition());
        assertEquals(1, edit.fuelSpinner.getSelectedItemPosition());
        assertEquals("李师傅", edit.driver.getText().toString());
        // The stored epoch date comes back formatted as year, month and day, and the issue date
        // stored as -1 shows empty.
        assertEquals("2019年03月01日", edit.regDate.getText().toString());
        assertEquals("", edit.issueDate.getText().toString());
        View part = edit.getSupportFragmentManager().findFragmentById(R.id.vehicle_license).getView();
        assertEquals("110101000002", ((TextView) part.findViewById(R.id.no)).getText().toString());
        // The loaded licence part shows its back side as uploaded from the stored image list,
        // without a new upload.
        assertEquals("已上传", ((TextView) part.findViewById(R.id.back_side)).getText().toString());
        edit.carryingCapacity.setText("31");
        save(edit);
        assertTrue(edit.isFinishing());
        // The unchanged count and the new carrying capacity under the same id show that the edit
        // replaced the stored vehicle.
        assertEquals(count, Fleet.vehicles.size());
        assertEquals("31", text(Fleet.vehicles.get(id), "carryingCapacity"));

        // the carrier's header counts them
        CarrierCertificationFragment page = TestSupport.host(CarrierCertificationFragment.newInstance());
        settle();
        // The header shows one vehicle and one driver, because the carrier from loginFresh started
        // with none and this test saved one of each.
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.vehicle_count)).getText().toString());
        assertEquals("1", ((TextView) page.getView().findViewById(R.id.driver_count)).getText().toString());
    }

    @Test
    public void lightVehicleNeedsOwnerAndVin() throws Exception {
        // Vehicle count before any attempt; none of the failing saves below may add one.
        int count = Fleet.vehicles.size();
        AddMyVehicleActivity empty = Robolectric.buildActivity(AddMyVehicleActivity.class).setup().get();
        // A blank form fails the overall check with a toast rather than with errors on single
        // fields.
        save(empty);
        assertEquals("请填写完整车辆信息", ShadowToast.getTextOfLatestToast());
        // a vehicle to edit that could not be loaded has no licence parts to check
        AddMyVehicleActivity unloaded = Robolectric.buildActivity(AddMyVehicleActivity.class, new Intent().putExtra("id", "none")).setup().get();
        settle();
        unloaded.license.setText("京A12345");
        unloaded.carryingCapacity.setText("30");
        unloaded.totalWeight.setText("49");
        save(unloaded);
        assertEquals("请填写完整车辆信息", ShadowToast.getTextOfLatestToast());
        // Even with the text fields filled, the form must stay open.
        assertFalse(unloaded.isFinishing());

        // Weight 4.5 makes this a light vehicle. With dates, use and issuing authority given but
        // no owner or VIN, the save shows the zong_zhi_liang_4_5 message and stores nothing.
        AddMyVehicleActivity form = vehicleForm("4.5");
        form.function.setText("非营运");
        form.issuanceOrgan.setText("北京市公安局交通管理局");
        click(form.regDate);
        pick(2019, 3, 1, 0, 0);
        click(form.issueDate);
        pick(2019, 3, 2, 0, 0);
        save(form);
        assertEquals(form.getString(R.string.zong_zhi_liang_4_5), ShadowToast.getTextOfLatestToast());
        assertEquals(count, Fleet.vehicles.size());
        assertFalse(form.isFinishing());

        // Adding the owner and VIN is enough for the same form to save, and the owner reaches the
        // stored vehicle.
        form.owner.setText("张三");
        form.vin.setText("LFV2A21K6A3000001");
        save(form);
        assertTrue(form.isFinishing());
        assertEquals("张三", text(lastVehicle(), "owner"));
    }

    @Test
    public void notDispatchedOrderGoesToDispatch() {
        // Only the order number is set; the test checks that this number reaches the started
        // screen.
        ItemCarrierOrder order = new ItemCarrierOrder();
        order.no = "C1001";
        // Routes /carrier/dispatch to TestSupport.OutsideScreen, so the submit button's route
        // shows up as a started activity of that class.
        TestSupport.routeOutside("/carrier/dispatch");
        NotDispatchFragment page = TestSupport.host(NotDispatchFragment.newInstance(order));
        click(page.getView().findViewById(R.id.submit));
        Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
        assertEquals(TestSupport.OutsideScreen.class.getName(), intent.getComponent().getClassName());
        // The order travels as the Serializable extra "OBJ".
        assertEquals("C1001", ((ItemCarrierOrder) intent.getSerializableExtra("OBJ")).no);
    }
}
