/*
 * Represents one row in a cargo-order list, together with six per-status counters. Raw codes drive
 * everything shown: status predicates test fixed codes, getStatus combines status with odrType,
 * which is parsed into a DistMode, and the count getters pass through Formatter. updDatetime is a
 * string of epoch milliseconds that getUpdDatetime turns into a relative label through
 * DateFormatHelper.formatDisplayTime.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Constant;
import com.galnovex.lmp.global.DateFormatHelper;
import com.galnovex.lmp.global.Formatter;
import com.galnovex.lmp.global.Status;
import com.galnovex.utils.ParseUtil;

import java.math.BigDecimal;
import java.util.Random;

public class ItemCargoOrder extends Entity {

    public ItemCargoOrder() {

    }

    /**
     * The six counters are exposed as plain strings by the matching getStrCountStatusN methods.
     */
    public int status1;
    public int status2;
    public int status3;
    public int status4;
    public int status5;
    public int status6;

    public String getStrCountStatus1() {
        return status1 + "";
    }

    public String getStrCountStatus2() {
        return status2 + "";
    }

    public String getStrCountStatus3() {
        return status3 + "";
    }

    public String getStrCountStatus4() {
        return status4 + "";
    }

    public String getStrCountStatus5() {
        return status5 + "";
    }

    public String getStrCountStatus6() {
        return status6 + "";
    }

    public String no;
    public String odrType;
    public String status;       //状态
    public String subOrderNum;  //子运单数量
    /**
     * countLeft is a BigDecimal, unlike count, and it is formatted through the BigDecimal form of
     * Formatter.formatCount.
     */
    public BigDecimal countLeft;
    public String unloadContacts;
    public String goodsName;
    public String count;
    public String unit;
    public String timeLeft;     //剩余时间
    public String reason;
    public int countCarrierOrder;   //承运单数量
    public int countDriverOrder;    //派单数量
    public String updDatetime;

    public static ItemCargoOrder dummy() {
        ItemCargoOrder ret = new ItemCargoOrder();
        ret.no = "4647457457456";
        ret.status = "10";
        // The sample time is now minus up to 999,999,998 ms (about 11.6 days), stored as a decimal
        // string so that getUpdDatetime can parse it.
        ret.updDatetime = (System.currentTimeMillis() - new Random().nextInt(999999999)) + "";
        // odrType holds a DistMode code, so the sample uses the Dispatch code "10".
        ret.odrType = Constant.DistMode.Dispatch.getValue();
        ret.unloadContacts = "阿萨德";
        ret.goodsName = "龟苓膏";
        ret.count = "2000.00";
        ret.unit = "吨";
        return ret;
    }

    public boolean isCheckPending() {
        return "10".equals(status);
    }

    public boolean isCheckReturning() {
        return "90".equals(status);
    }

    public boolean isDispatching() {
        return "20".equals(status);
    }

    public boolean isConfirmPending() {
        return "22".equals(status);
    }

    public boolean isIntransit() {
        return "30".equals(status);
    }

    /**
     * Two codes count as completed: "50" and "40".
     */
    public boolean isCompleted() {
        return "50".equals(status) || "40".equals(status);
    }

    public String getCount() {
        return Formatter.formatCount(count);
    }

    public String getCountLeft() {
        return Formatter.formatCount(countLeft);
    }

    public String getStatus() {
        // The label depends on both the status code and the distribution mode, so the same status
        // can read differently per mode.
        return Status.getCargoOrderStatusStr(status, Constant.DistMode.parse(odrType));
    }

    public String getUpdDatetime() {
        // updDatetime must hold a decimal epoch-milliseconds value; Long.parseLong throws
        // NumberFormatException on null or on any non-numeric text.
        return DateFormatHelper.formatDisplayTime(Long.parseLong(updDatetime));
    }

    public int getSubOrderNumInt() {
        return ParseUtil.parseInt(subOrderNum);
    }

    public Constant.DistMode getDistModeEnum() {
        return Constant.DistMode.parse(odrType);
    }

    public long getTimeLeftLong() {
        return ParseUtil.parseLong(timeLeft);
    }
}
