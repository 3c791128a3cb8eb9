/*
 * Drives the cargo-order form, NewCargoOrderActivity, under Robolectric while logged in as
 * carrier01. The checks cover both what the form shows and what reaches the in-process server's
 * Orders store. form() opens the form in a given distribution mode, and address() fills an address
 * row through its own screen. Published orders and saved templates are compared field by field
 * with the JSON the server recorded. The last test logs in a new account mid-test to show that
 * templates belong to their owner.
 */
package com.galnovex.lmp.cargo;

import static com.galnovex.lmp.TestSupport.click;
import static com.galnovex.lmp.TestSupport.pick;
import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.api.CargoApi;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.global.Constant.DistMode;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.Orders;

/**
 * Order counts are compared against a size taken just before each submit, so records left by
 * earlier tests or logins do not affect the checks.
 */
@RunWith(RobolectricTestRunner.class)
public class CargoOrderTest {
    @Before
    public void setUp() throws Exception {
        // login starts the server and posts the LoginEvent with the token, so requests are sent as
        // carrier01. The saved order's owner and the templates key depend on this.
        TestSupport.login("carrier01", "123456");
    }

    /**
     * The mode travels as the serializable extra MODE, the same way the order-type rows start the
     * form, as the first test checks.
     */
    private static NewCargoOrderActivity form(DistMode mode) {
        return Robolectric.buildActivity(NewCargoOrderActivity.class, new Intent().putExtra("MODE", mode)).setup().get();
    }

    /**
     * Copies the adapter entries in order, so a unit spinner can be compared with an exact list
     * such as ["元/方"].
     */
    private static List<Object> items(Spinner spinner) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            items.add(spinner.getAdapter().getItem(i));
        }
        return items;
    }

    /** Types a city with coordinates on the address screen that the row opens, and confirms. */
    private static SetAddressActivity address(NewCargoOrderActivity form, TextView row, String city, String lat, String lng) throws Exception {
        // The row's click starts SetAddressActivity. open() checks that it was the last screen
        // started, builds it from that intent and waits for its requests.
        click(row);
        SetAddressActivity screen = TestSupport.open(form, SetAddressActivity.class);
        ((TextView) screen.findViewById(R.id.city)).setText(city);
        ((TextView) screen.findViewById(R.id.latitude)).setText(lat);
        ((TextView) screen.findViewById(R.id.longitude)).setText(lng);
        click(screen.findViewById(R.id.submit));
        // back is also called after a refused submit, and the form must then leave the row empty,
        // as completeFormIsPublished checks.
        TestSupport.back(form, screen);
        return screen;
    }

    @Test
    public void orderTypeRowsOpenTheFormInTheirMode() {
        CargoOrderTypeFragment page = TestSupport.host(new CargoOrderTypeFragment());
        // Each row holds the view to tap, the mode its intent must carry, a text the form must
        // show, and the deadline frame's visibility. Only the dispatch mode hides the deadline.
        Object[][] rows = {{page.dispatch, DistMode.Dispatch, "发布指派", View.GONE},
                {page.grab, DistMode.GrabSingle, "发布抢单", View.VISIBLE},
                {page.bidding, DistMode.Bidding, "发布竞价", View.VISIBLE}};
        for (Object[] row : rows) {
            click((View) row[0]);
            // getNextStartedActivity removes the intent it returns, so each loop round reads the
            // one its own click started.
            Intent intent = shadowOf(page.getActivity()).getNextStartedActivity();
            assertEquals(row[1], intent.getSerializableExtra("MODE"));
            // Building the form from that very intent checks that the mode survives the real
            // start.
            NewCargoOrderActivity form = Robolectric.buildActivity(NewCargoOrderActivity.class, intent).setup().get();
            assertTrue(texts(form.getContentView()).contains((String) row[2]));
            assertEquals(row[3], form.frameDeadline.getVisibility());
        }
    }

    @Test
    public void completeFormIsPublished() throws Exception {
        // GrabSingle shows the deadline frame, which is filled further down.
        NewCargoOrderActivity form = form(DistMode.GrabSingle);
        // a latitude that is no number is refused: the screen stays open and the form gets nothing
        SetAddressActivity refused = address(form, form.loadAddress, "北京市", ".", "116.4");
        assertEquals("请填写正确的经纬度", ShadowToast.getTextOfLatestToast());
        assertFalse(refused.isFinishing());
        assertEquals("", form.loadAddress.getText().toString());
        // Once both coordinate pairs are in, the distance field is expected to read 112, and that
        // value is sent with the order.
        address(form, form.loadAddress, "北京市", "39.9", "116.4");
        SetAddressActivity unload = address(form, form.unloadAddress, "天津市", "39.1", "117.2");
        assertTrue(texts(unload.getContentView()).contains("设置卸货地址"));
        assertEquals("天津市", form.unloadAddress.getText().toString());
        assertEquals("112", form.distance.getText().toString());
        // the row opens the address screen again on its address
        click(form.loadAddress);
        // open() here only checks that the address screen is prefilled; that screen is never
        // handed back to the form.
        assertEquals("39.9", ((TextView) TestSupport.open(form, SetAddressActivity.class).findViewById(R.id.latitude)).getText().toString());
        // These spinner indices turn into the codes checked below; for example, weight-unit index
        // 2 gives unit pkg and the n_pkg price, loss and goods-price units.
        form.cargoTypeSpinner.setSelection(2);
        form.cargoName.setText("钢管");
        form.cargoWeight.setText("30");
        form.cargoWeightUnit.setSelection(2);
        form.price.setText("12");
        form.calcLoss.setChecked(true);
        // Spinner selection callbacks run from the main looper, so idling lets the weight-unit
        // choice rebuild the three dependent unit lists before they are used.
        shadowOf(Looper.getMainLooper()).idle();
        form.maxLoss.setText("2");
        form.goodsPrice.setText("500");
        form.truckTypeSpinner.setSelection(1);
        form.truckLengthSpinner.setSelection(2);
        form.truckNum.setText("2");
        click(form.loadDate);
        // pick takes the month from 1, so (2030, 5, 1, 8, 30) is stored as 2030-05-01 08:30:00.
        pick(2030, 5, 1, 8, 30);
        form.loadContacts.setText("张三");
        form.loadContactsPhone.setText("13800000002");
        click(form.unloadDate);
        pick(2030, 5, 2, 18, 0);
        form.unloadContacts.setText("李四");
        form.unloadContactsPhone.setText("13800000003");
        form.payType.setSelection(0);
        form.payPeriod.setText("30");
        click(form.deadline);
        pick(2030, 4, 30, 12, 0);
        int before = Orders.orders.size();
        click(form.submit);
        settle();

        assertEquals(before + 1, Orders.orders.size());
        // The new order is read at position before, so the store's values must come out in
        // insertion order.
        JsonObject order = new ArrayList<>(Orders.orders.values()).get(before);
        assertEquals("carrier01", order.get("owner").getAsString());
        // Pairs of JSON field name and expected string; the name also serves as the assertion
        // message, so a failure names its field.
        String[][] fields = {{"distMode", "20"}, {"distance", "112"}, {"cargoType", "9650"}, {"unit", "pkg"},
                {"priceUnit", "n_pkg"}, {"lossUnit", "n_pkg"}, {"goodsPriceUnit", "n_pkg"}, {"maxLoss", "2"},
                {"truckType", "H02"}, {"truckLength", "17.5"}, {"settleType", "10"}, {"payType", "31"},
                {"loadDate", "2030-05-01 08:30:00"}, {"unloadDate", "2030-05-02 18:00:00"}, {"deadline", "2030-04-30 12:00:00"}};
        for (String[] field : fields) {
            assertEquals(field[0], field[1], order.get(field[0]).getAsString());
        }
        // The address goes as a nested object, and its latitude is kept as the typed text 39.1.
        assertEquals("39.1", order.getAsJsonObject("unloadAddress").get("latitude").getAsString());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("发布成功", ((TextView) done.findViewById(android.R.id.message)).getText().toString());
        // The positive button of the success dialog closes the form.
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(form.isFinishing());
    }

    @Test
    public void emptySubmitUnitFamiliesAndLossSwitch() throws Exception {
        // Dispatch mode hides the deadline, so an empty deadline must not get an error.
        NewCargoOrderActivity form = form(DistMode.Dispatch);
        int before = Orders.orders.size();
        click(form.submit);
        settle();
        // An incomplete form sends nothing, so the store keeps its size.
        assertEquals(before, Orders.orders.size());
        for (TextView field : new TextView[]{form.loadAddress, form.unloadAddress, form.distance, form.cargoName,
                form.cargoWeight, form.price, form.truckNum, form.loadDate, form.loadContacts, form.unloadDate,
                form.unloadContactsPhone, form.payPeriod}) {
            assertEquals("必填项", field.getError());
        }
        // the spinner fields show the choice; a dispatch order has no deadline; loss is off
        assertEquals("煤炭", form.cargoType.getText().toString());
        // A spinner-backed field shows the first choice by default, so it is never empty and gets
        // no error.
        assertNull(form.cargoType.getError());
        assertNull(form.deadline.getError());
        assertNull(form.maxLoss.getError());
        // a tap on a spinner field opens its choices
        click(form.truckLength);
        // Item 2 of the truck-length choices is the same entry as spinner index 2 in the publish
        // test, which gives truckLength 17.5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("17.5米", form.truckLength.getText().toString());

        // Each weight unit narrows the price, loss and goods-price spinners to the one matching
        // entry, and choosing index 0 rebuilds them again.
        form.cargoWeightUnit.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("元/方"), items(form.priceUnit));
        assertEquals(Arrays.asList("方"), items(form.lossUnit));
        assertEquals(Arrays.asList("元/方"), items(form.goodsPriceUnit));
        form.cargoWeightUnit.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("元/吨"), items(form.priceUnit));

        // setChecked runs its listener at once, so the loss frame can be checked without idling.
        form.calcLoss.setChecked(true);
        assertEquals(View.VISIBLE, form.frameLossInfo.getVisibility());
        assertTrue(form.goodsPrice.isEnabled());
        form.maxLoss.setText("2");
        // The error is set by hand, so the next step can show that switching loss off clears it.
        form.goodsPrice.setError("必填项");
        form.calcLoss.setChecked(false);
        assertEquals("", form.maxLoss.getText().toString());
        assertNull(form.goodsPrice.getError());
        assertEquals(View.GONE, form.frameGoodsPrice.getVisibility());
    }

    @Test
    public void templateFillsTheFormAndFormIsSavedAsTemplate() throws Exception {
        // Saves CargoOrder.dummy() as template 样板 for carrier01 through the API, and settle waits
        // for the answer.
        CargoApi.getInstance().saveCargoOrderTemplate("样板", CargoOrder.dummy(), TestSupport.IGNORE);
        settle();
        NewCargoOrderActivity form = form(DistMode.Dispatch);
        // The template button is the third child of the content's first child; this path follows
        // the layout's child order.
        click(((ViewGroup) ((ViewGroup) form.getContentView()).getChildAt(0)).getChildAt(2));
        // pickRow opens SelectTemplateActivity, taps the row labelled 样板 and hands the pick back
        // to the form.
        TestSupport.pickRow(form, SelectTemplateActivity.class, "样板");
        assertEquals("北京市北京市西城区222", form.unloadAddress.getText().toString());
        assertEquals("100.00", form.price.getText().toString());
        assertTrue(form.calcLoss.isChecked());
        assertEquals("1", form.maxLoss.getText().toString());
        assertEquals(Arrays.asList("普通货物", "件", "元/件", "件", "元/件", "厢式车", "13.5米", "按车结算", "银行转账"),
                Arrays.asList(form.cargoTypeSpinner.getSelectedItem(), form.cargoWeightUnit.getSelectedItem(),
                        form.priceUnit.getSelectedItem(), form.lossUnit.getSelectedItem(), form.goodsPriceUnit.getSelectedItem(),
                        form.truckTypeSpinner.getSelectedItem(), form.truckLengthSpinner.getSelectedItem(),
                        form.settleType.getSelectedItem(), form.payType.getSelectedItem()));
        // The text fields above the spinners mirror their selections after a template fills the
        // form.
        assertEquals("普通货物厢式车13.5米", form.cargoType.getText().toString() + form.truckType.getText() + form.truckLength.getText());

        click(form.save);
        SaveTemplateActivity save = TestSupport.open(form, SaveTemplateActivity.class);
        // Submit stays disabled while the template name is empty.
        assertFalse(save.submit.isEnabled());
        save.name.setText("京城短途");
        click(save.submit);
        settle();
        // Templates are keyed by owner account, and the last entry is the one just saved.
        JsonArray templates = Orders.templates.get("carrier01");
        JsonObject saved = templates.get(templates.size() - 1).getAsJsonObject();
        assertEquals("京城短途", saved.get("name").getAsString());
        JsonObject order = saved.getAsJsonObject("cargoOrder");
        // Six codes are joined into one string, so a single assertion covers them all.
        assertEquals("9630 pkg n_pkg H03 13.5 39", order.get("cargoType").getAsString() + " " + order.get("unit").getAsString() + " "
                + order.get("priceUnit").getAsString() + " " + order.get("truckType").getAsString() + " "
                + order.get("truckLength").getAsString() + " " + order.get("payType").getAsString());
        // A saved template carries no distribution mode, since the form's mode is left out.
        assertNull(order.get("distMode"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(save.isFinishing());

        // another owner sees none of these templates
        TestSupport.loginNewPhone();
        // Still the same form, but its request now runs as the new account, so the list comes back
        // empty.
        click(((ViewGroup) ((ViewGroup) form.getContentView()).getChildAt(0)).getChildAt(2));
        assertEquals(0, ((ListView) TestSupport.open(form, SelectTemplateActivity.class).findViewById(R.id.list)).getCount());
    }
}
