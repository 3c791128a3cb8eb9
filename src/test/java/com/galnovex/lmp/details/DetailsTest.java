/*
 * Drives the two order detail screens under Robolectric, using orders posted through HttpClient.
 * setUp logs in as carrier01 and routes the grab and bid paths to the empty activities declared
 * here, so the screens' buttons start an Intent the tests can read. publish posts an order and
 * takes the newest key of Orders.orders as its number. open starts a screen with that number as
 * the "ID" extra, and click taps a view and returns the Intent it started. The tests check the
 * sections shown, that a missing or unknown id closes the screen, and how the order's mode and
 * deadline choose and time the grab or bid button.
 */
package com.galnovex.lmp.details;

import static com.galnovex.lmp.TestSupport.settle;
import static com.galnovex.lmp.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.lmp.R;
import com.galnovex.lmp.TestSupport;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.Orders;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    /**
     * Stand for /carrier/grabsingle and /carrier/bidding, screens of the rest of the program.
     */
    public static class GrabScreen extends Activity {
    }

    public static class BidScreen extends Activity {
    }

    @Before
    public void setUp() throws Exception {
        TestSupport.login("carrier01", "123456");
        // Both routes are added in one group, "carrier", with priority and extra 0. Without them
        // the buttons' navigation would have no activity to start.
        ARouter.getInstance().addRouteGroup(new IRouteGroup() {
            @Override
            public void loadInto(Map<String, RouteMeta> atlas) {
                atlas.put("/carrier/grabsingle", RouteMeta.build(RouteType.ACTIVITY, GrabScreen.class, "/carrier/grabsingle", "carrier", 0, 0));
                atlas.put("/carrier/bidding", RouteMeta.build(RouteType.ACTIVITY, BidScreen.class, "/carrier/bidding", "carrier", 0, 0));
            }
        });
    }

    /**
     * Publishes the order as the order form sends it; answers its number.
     */
    public static String publish(CargoOrder order) throws Exception {
        // The callback ignores the answer, because the new order's number is read from the order
        // map after settle().
        HttpClient.post("cargo/order/new", order, new HttpCallback<NoDataResponse>() {
            @Override
            public void onDataReturn(NoDataResponse data) {
            }
        });
        settle();
        String no = null;
        // Keeps the last key met, so the published order must come last in the map's iteration
        // order. An empty map answers null.
        for (String key : Orders.orders.keySet()) {
            no = key;
        }
        return no;
    }

    private static <T extends Activity> T open(Class<T> screen, String id) throws Exception {
        // setup() takes the activity through create, start and resume. The id travels as the "ID"
        // extra, which is null when the test passes null.
        T activity = Robolectric.buildActivity(screen, new Intent().putExtra("ID", id)).setup().get();
        settle();
        return activity;
    }

    /**
     * An order of the mode whose deadline is the given seconds from now (the server's clock).
     */
    private static String publishRunning(String distMode, int seconds) throws Exception {
        CargoOrder order = CargoOrder.dummy();
        order.distMode = distMode;
        // The deadline is written in local time without milliseconds, so a 60-second deadline can
        // already read 00:00:59 when the screen opens. seconds * 1000L keeps the product in long
        // arithmetic.
        order.deadline = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(new Date().getTime() + seconds * 1000L));
        return publish(order);
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs what the click posted to the main looper before the next started Intent is
        // taken. That Intent is null when nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void publishedOrderShowsItsSections() throws Exception {
        CargoOrder order = CargoOrder.dummy();
        // The load time "2030-05-06 07:08:00" must appear as "2030.05.06  07:08", with two spaces,
        // and the goods price "250" must appear as "250.00".
        order.loadDate = "2030-05-06 07:08:00";
        order.goodsPrice = "250";
        CargoOrderDetailsActivity activity = open(CargoOrderDetailsActivity.class, publish(order));
        String shown = texts(activity.getContentView());
        // Contact entries are matched as runs of texts joined by "|", as texts() renders them, so
        // label, name, label and phone must sit next to each other.
        for (String value : new String[]{"指派", "2030.05.06  07:08", "北京市北京市东城区111", "北京市北京市西城区222", "名称qq", "普通货物",
                "100.00", "厢式车", "按车结算", "装货联系人|联系人|aaa|联系电话|13312345678", "卸货联系人|联系人|bbb|联系电话|13412345678", "balaclava", "250.00"}) {
            assertTrue(value + " in " + shown, shown.contains(value));
        }

        // With loss not calculated the loss frame is gone and "250.00" no longer appears anywhere,
        // so the goods price shows only inside that frame.
        order.isCalcLoss = false;
        activity = open(CargoOrderDetailsActivity.class, publish(order));
        assertEquals(View.GONE, activity.findViewById(R.id.frame_loss_info).getVisibility());
        assertFalse(texts(activity.getContentView()).contains("250.00"));
    }

    @Test
    public void missingIdOrUnknownOrderClosesTheScreen() throws Exception {
        // A null id, an empty id and the unknown numbers "1" and "2" must each finish the screen.
        // The toast is checked once, after "1".
        assertTrue(open(CargoOrderDetailsActivity.class, null).isFinishing());
        assertTrue(open(CarrierCargoOrderDetailsActivity.class, "").isFinishing());
        assertTrue(open(CargoOrderDetailsActivity.class, "1").isFinishing());
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(open(CarrierCargoOrderDetailsActivity.class, "2").isFinishing());
    }

    @Test
    public void grabOrderShowsGrabButtonUntilCountdownEnds() throws Exception {
        CarrierCargoOrderDetailsActivity activity = open(CarrierCargoOrderDetailsActivity.class, publishRunning("20", 60));
        TextView timer = activity.findViewById(R.id.timer);
        // Mode "20" shows the grab button. The pattern accepts 00:01:00 or 00:00:5x because a
        // second may pass before the first tick.
        assertTrue(timer.getText().toString(), timer.getText().toString().matches("00:(01:00|00:5\\d)"));
        assertEquals(View.VISIBLE, activity.submit.getVisibility());
        assertEquals(View.GONE, activity.submitBidding.getVisibility());
        Intent grab = click(activity, R.id.submit);
        assertEquals(GrabScreen.class.getName(), grab.getComponent().getClassName());
        assertEquals("名称qq", ((CargoOrderDetails) grab.getSerializableExtra("OBJ")).cargoName);

        // idleFor advances the main looper so the countdown's ticks run. After 30 s the timer
        // reads 00:00:30 or 00:00:2x. After 31 s more, 61 s in all, the deadline has passed, the
        // timer reads 00:00:00 and the grab button is hidden.
        shadowOf(Looper.getMainLooper()).idleFor(30, TimeUnit.SECONDS);
        assertTrue(timer.getText().toString().matches("00:00:(30|2\\d)"));
        assertEquals(View.VISIBLE, activity.submit.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(31, TimeUnit.SECONDS);
        assertEquals("00:00:00", timer.getText().toString());
        assertEquals(View.GONE, activity.submit.getVisibility());
    }

    @Test
    public void biddingOrderShowsBidButton() throws Exception {
        // Mode "30" with an hour left shows the bid button instead of the grab button, and the
        // timer starts at 01:00:00 or just under it.
        CarrierCargoOrderDetailsActivity activity = open(CarrierCargoOrderDetailsActivity.class, publishRunning("30", 3600));
        String left = ((TextView) activity.findViewById(R.id.timer)).getText().toString();
        assertTrue(left, left.matches("01:00:00|00:59:\\d\\d"));
        assertEquals(View.GONE, activity.submit.getVisibility());
        assertEquals(View.VISIBLE, activity.submitBidding.getVisibility());
        Intent bid = click(activity, R.id.submit_bidding);
        assertEquals(BidScreen.class.getName(), bid.getComponent().getClassName());
        assertEquals("名称qq", ((CargoOrderDetails) bid.getSerializableExtra("OBJ")).cargoName);
    }
}
