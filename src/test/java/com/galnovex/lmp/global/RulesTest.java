/*
 * Each test builds timestamps or entities directly and asserts what the helpers return, with no
 * server or screen started. The only shared value is MINUTE.
 */
package com.galnovex.lmp.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.DriverCredentials;
import com.galnovex.lmp.entity.ItemCargoOrder;
import com.galnovex.lmp.entity.SimpleCredentials;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

/**
 * The rules the screens rest on: dates, modes, credential checks and order labels.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Milliseconds in a minute. Comparisons divide by it to drop seconds.
     */
    private static final long MINUTE = 60 * 1000;

    @Test
    public void dateFormats() {
        Calendar c = Calendar.getInstance();
        // set() leaves the current seconds and milliseconds in place, which is why the parsed time
        // is compared only to the minute.
        c.set(2020, Calendar.MARCH, 1, 8, 5);
        assertEquals("2020.03.01  08:05", DateFormatHelper.formatDateTime(c.getTime()));
        assertEquals("2020年03月01日", DateFormatHelper.formatDateTime(c.getTimeInMillis(), DateFormatHelper.sdf_cnyyyyMMdd));
        // A time of 0 or -1 formats as null in both overloads, and so does a null Date.
        assertNull(DateFormatHelper.formatDateTime(0));
        assertNull(DateFormatHelper.formatDateTime(-1, DateFormatHelper.sdf_cnyyyyMMdd));
        assertNull(DateFormatHelper.formatDateTime((Date) null));
        assertEquals(c.getTimeInMillis() / MINUTE, DateFormatHelper.fromDateTime("2020.03.01  08:05").getTime() / MINUTE);
        // Only the dotted form with two spaces parses. Dashes or an empty string give null.
        assertNull(DateFormatHelper.fromDateTime("2020-03-01 08:05"));
        assertNull(DateFormatHelper.fromDateTime(""));
        assertEquals("星期日", DateFormatHelper.getWeekDayStr(Calendar.SUNDAY));
        // 0 matches no Calendar weekday constant and yields an empty string.
        assertEquals("", DateFormatHelper.getWeekDayStr(0));
    }

    @Test
    public void relativeDisplayTime() {
        long now = System.currentTimeMillis();
        // Both 30 s ago and 10 minutes ahead read as "刚刚".
        assertEquals("刚刚", DateFormatHelper.formatDisplayTime(now - 30 * 1000));
        assertEquals("刚刚", DateFormatHelper.formatDisplayTime(now + 10 * MINUTE));
        // 4 min 59 s ago reads as five minutes ago.
        assertEquals("5分钟前", DateFormatHelper.formatDisplayTime(now - 5 * MINUTE + 1000));
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        // One hour before today's midnight falls on yesterday at 23:00, labelled yesterday in the
        // afternoon half of the day.
        assertEquals("昨天  下午 11:00", DateFormatHelper.formatDisplayTime(midnight.getTimeInMillis() - 60 * MINUTE));
        long longAgo = now - 10 * 24 * 60 * MINUTE;
        // Ten days back, the label falls back to sdf_yyyyMMdd's full date.
        assertEquals(DateFormatHelper.sdf_yyyyMMdd.format(new Date(longAgo)), DateFormatHelper.formatDisplayTime(longAgo));
    }

    @Test
    public void distModeParsesCodes() {
        assertEquals(Constant.DistMode.GrabSingle, Constant.DistMode.parse("20"));
        assertEquals(Constant.DistMode.Taking, Constant.DistMode.parse("40"));
        assertEquals(Constant.DistMode.Unknown, Constant.DistMode.parse(null));
        // Text that is not a mode code parses as Unknown, as null does.
        assertEquals(Constant.DistMode.Unknown, Constant.DistMode.parse("指派"));
        CargoOrder order = new CargoOrder();
        order.distMode = "20";
        assertTrue(order.isGrabSingle());
    }

    @Test
    public void credentialRules() {
        CarrierCredentials carrier = new CarrierCredentials();
        carrier.companyName = "运输公司";
        carrier.idCard = new SimpleCredentials();
        carrier.idCard.no = "110101199001011234";
        carrier.idCard.beginDate = 1;
        carrier.idCard.endDate = 2;
        // A form with only the front image is invalid and needs both images. An endDate of -1 also
        // makes it invalid.
        carrier.idCard.imageList.set(0, "http://f");
        assertFalse(carrier.isValidForm());
        carrier.idCard.imageList.set(1, "http://b");
        assertTrue(carrier.isValidForm());
        carrier.idCard.endDate = -1;
        assertFalse(carrier.isValidForm());
        assertEquals("身份证", carrier.getIdCard().name);
        // Status "99" counts as authorised, and "90" as rejected rather than pending.
        carrier.status = "99";
        assertTrue(carrier.isAuthorised());
        carrier.status = "90";
        assertTrue(carrier.isRejected());
        assertFalse(carrier.isPending());

        DriverCredentials driver = new DriverCredentials();
        driver.status = "10";
        driver.idCard = new SimpleCredentials();
        // The id card reports the driver's status "10", labelled as under review. A card with no
        // status labels as "".
        assertEquals("10", driver.getIdCard().status);
        assertEquals("审核中", driver.getIdCard().getStatus());
        assertEquals("", new SimpleCredentials().getStatus());
        driver.realName = "张三";
        // The 10-digit phone makes the driver form invalid.
        driver.phoneNum = "1381234567";
        assertFalse(driver.isValidForm());
    }

    @Test
    public void cargoOrderLabelsAndCounts() {
        ItemCargoOrder order = ItemCargoOrder.dummy();
        // The dummy counts 2000. With countLeft unset it returns "", and 12.50 comes back as
        // "12.5".
        assertEquals("2000", order.getCount());
        assertEquals("", order.getCountLeft());
        order.countLeft = new BigDecimal("12.50");
        assertEquals("12.5", order.getCountLeft());
        assertEquals("待审核", order.getStatus());
        // For status "20" the label depends on odrType: "20" is grabbing and "30" is bidding.
        // Status "40" reads as done.
        order.status = "20";
        order.odrType = "20";
        assertEquals("抢单中", order.getStatus());
        order.odrType = "30";
        assertEquals("竞价中", order.getStatus());
        order.status = "40";
        assertEquals("已完成", order.getStatus());
        order.subOrderNum = "x";
        // A subOrderNum that is not a number yields 0.
        assertEquals(0, order.getSubOrderNumInt());
        assertEquals("100.00", Formatter.formatMoneyValue("100"));
    }
}
