/*
 * Tests the screen that designates a published cargo order to a carrier, reached from the order's
 * NotDesignateFragment. setUp registers a new carrier whose company name is unique to its phone,
 * switches to the carrier01 account, publishes an order and opens DesignateInfoActivity. The tests
 * then fill number, price and carrier, and check what reaches Details.carrierOrders.
 */
package com.galnovex.lmp.designate;

import static com.galnovex.lmp.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.api.CarrierApi;
import com.galnovex.lmp.carrier.SelectCarrierActivity;
import com.galnovex.lmp.details.DetailsTest;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.ItemCargoOrder;

import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Details;

@RunWith(RobolectricTestRunner.class)
public class DesignateTest {
    private String no;
    private DesignateInfoActivity activity;
    /** a new carrier that has sent its credentials, and its company's name */
    private String carrier;
    /**
     * The company name is a fixed prefix plus the phone, so the carrier list row can be picked by
     * it without clashing with carriers from earlier tests.
     */
    private String company;

    @Before
    public void setUp() throws Exception {
        carrier = TestSupport.loginNewPhone();
        CarrierCredentials credentials = new CarrierCredentials();
        company = "顺达物流" + carrier;
        credentials.companyName = company;
        CarrierApi.getInstance().submitCredentials(credentials, TestSupport.IGNORE);
        settle();
        TestSupport.login("carrier01", "123456");
        no = DetailsTest.publish(CargoOrder.dummy());
        ItemCargoOrder order = new ItemCargoOrder();
        order.no = no;
        order.unit = "吨";
        // the page of an order not designated yet hands it on to the designation screen
        NotDesignateFragment page = TestSupport.host(NotDesignateFragment.newInstance(order));
        page.getView().findViewById(R.id.submit).performClick();
        // Runs the main looper so the click's started activity is recorded before open() reads it.
        shadowOf(Looper.getMainLooper()).idle();
        activity = TestSupport.open(page.getActivity(), DesignateInfoActivity.class);
    }

    /**
     * Clicks a view on the designation screen, then settles so that any request it started has
     * answered.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /**
     * Picks the new carrier on the carrier list.
     */
    private void chooseCarrier() throws Exception {
        click(R.id.carrier);
        TestSupport.pickRow(activity, SelectCarrierActivity.class, company);
    }

    @Test
    public void designationWithCarrierIsStored() throws Exception {
        // The unit comes from the order item, and the price unit is built from it as 元/ plus the
        // unit.
        assertEquals("吨", activity.unit.getText().toString());
        assertEquals("元/吨", activity.priceUnit.getText().toString());
        activity.num.setText("10");
        activity.price.setText("2.5");
        // The total is number times price with two decimals: 10 × 2.5 = 25.00.
        assertEquals("25.00", activity.total.getText().toString());
        activity.remarks.setText("尽快");
        chooseCarrier();
        assertEquals(company, activity.carrier.getText().toString());
        click(R.id.submit);

        assertTrue(activity.isFinishing());
        JsonObject stored = null;
        // Keeps the last order the loop visits as the one just stored.
        for (JsonObject carrierOrder : Details.carrierOrders.values()) {
            stored = carrierOrder;
        }
        assertEquals(no, stored.get("orderNo").getAsString());
        assertEquals(carrier, stored.get("carrier").getAsString());
        // goodsName is not set on this screen; it comes with the published order.
        assertEquals("名称qq", stored.get("goodsName").getAsString());
        assertEquals("10", stored.get("countLeft").getAsString());
        assertEquals("2.5", stored.get("price").getAsString());
        assertEquals("整车", stored.get("type").getAsString());
        assertEquals("尽快", stored.get("remarks").getAsString());
    }

    @Test
    public void withoutCarrierOrNumberNothingIsSent() throws Exception {
        // Store size taken first, because none of the three failing submits may add an order.
        int stored = Details.carrierOrders.size();
        activity.num.setText("10");
        click(R.id.submit);
        assertEquals("请选择承运商", ShadowToast.getTextOfLatestToast());

        chooseCarrier();
        click(R.id.delete);
        assertEquals("", activity.carrier.getText().toString());
        // After delete no carrier is chosen, so this submit is refused too.
        click(R.id.submit);
        // a carrier but a number of 0
        chooseCarrier();
        activity.num.setText("0");
        activity.price.setText("2.5");
        click(R.id.submit);
        assertEquals("请填写数量和单价", ShadowToast.getTextOfLatestToast());
        assertEquals(stored, Details.carrierOrders.size());
        assertFalse(activity.isFinishing());
    }
}
