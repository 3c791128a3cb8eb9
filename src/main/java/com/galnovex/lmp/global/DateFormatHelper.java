/*
 * Formats and parses dates through shared static SimpleDateFormat patterns and builds relative
 * Chinese time labels for lists. The format methods return null for a null date or for millis at
 * or below 0, and they log failures instead of throwing. The parse methods return null on empty or
 * unparsable text. formatDisplayTime relies on sdf_hhmm, sdf_a and sdf_yyyyMMdd, and getWeekDayStr
 * maps Calendar day constants to names.
 */
package com.galnovex.lmp.global;

import android.text.TextUtils;

import com.galnovex.utils.Logger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatHelper {
    /**
     * Every caller shares these instances, and SimpleDateFormat is not synchronized, so concurrent
     * use needs outside locking.
     */
    public static SimpleDateFormat sdf_yyyyMMdd__HHmm = new SimpleDateFormat("yyyy.MM.dd  HH:mm");
    public static SimpleDateFormat sdf_yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat sdf_cnyyyyMMdd = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * The hh pattern is a 12-hour clock; convertAPm supplies the morning or afternoon word that
     * goes with it.
     */
    public static SimpleDateFormat sdf_hhmm = new SimpleDateFormat("hh:mm");
    public static SimpleDateFormat sdf_a = new SimpleDateFormat("a");
    public static SimpleDateFormat sdf_yyyyMMdd = new SimpleDateFormat("yyyy.MM.dd");


    public static Date fromDateTime(String value) {
        // With the default pattern, text must look like "yyyy.MM.dd  HH:mm" with two spaces;
        // anything else is caught and yields null.
        try {
            if (!TextUtils.isEmpty(value))
                return sdf_yyyyMMdd__HHmm.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDateTime(Date date) {
        if (date != null)
            try {
                return sdf_yyyyMMdd__HHmm.format(date);
            } catch (Exception e) {
                Logger.e(e);
            }
        return null;
    }

    public static String formatDateTime(long timeInMillis) {
        // A value of 0 (the epoch) or any negative millis returns null instead of a formatted
        // date.
        if (timeInMillis > 0)
            try {
                return sdf_yyyyMMdd__HHmm.format(timeInMillis);
            } catch (Exception e) {
                Logger.e(e);
            }
        return null;
    }

    public static Date fromDateTime(String value, SimpleDateFormat dateformat) {
        try {
            if (!TextUtils.isEmpty(value))
                return dateformat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String formatDateTime(Date date, SimpleDateFormat dateformat) {
        if (date != null) {
            try {
                return dateformat.format(date);
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return null;
    }

    public static String formatDateTime(long timeInMillis, SimpleDateFormat dateformat) {
        if (timeInMillis > 0)
            try {
                // SimpleDateFormat.format takes an Object, and the boxed Long is accepted because
                // it is a Number.
                return dateformat.format(timeInMillis);
            } catch (Exception e) {
                Logger.e(e);
            }
        return null;
    }

    /**
     * Relative label measured from now. Under a minute gives "刚刚", and under an hour gives "N分钟前".
     * Under 24 hours and since today's midnight gives "N小时前". Between yesterday's and today's
     * midnight gives "昨天  上午/下午 hh:mm". Anything else gives yyyy.MM.dd. Any exception returns "".
     * Both N are rounded up to whole minutes or hours.
     */
    public static String formatDisplayTime(long lastTimeInMillis) {
        String ret = "";
        try {
            Date lastTime = new Date(lastTimeInMillis);
            Date currTime = new Date();

            // The local formatter keeps this call off the shared instances; formatting and then
            // reparsing the day truncates the current time to local midnight.
            SimpleDateFormat sdf_yyyy_MM_dd = new SimpleDateFormat("yyyy-MM-dd");
            Date midnight = sdf_yyyy_MM_dd.parse(sdf_yyyy_MM_dd.format(currTime));
            // 86,400,000 fits in an int, so the multiplication does not overflow before widening
            // to long.
            long dayMillis = 1000 * 60 * 60 * 24;
            // 今天0点
            Date today = new Date(midnight.getTime());
            // 昨天0点
            Date yesterday = new Date(midnight.getTime() - dayMillis);
            if (lastTime != null) {
                // A future time gives a negative difference and lands in "刚刚".
                long millis = currTime.getTime() - lastTime.getTime();
                if (millis < 60 * 1000) {
                    // 刚刚
                    ret = "刚刚";
                } else if (millis < 60 * 60 * 1000) {
                    // 60分钟内
                    int minutes = (int) Math.ceil(millis / (60 * 1000.0));
                    ret = minutes + "分钟前";
                } else if (millis < dayMillis && lastTime.after(today)) {
                    int hours = (int) Math.ceil(millis / (60 * 60 * 1000.0));
                    ret = hours + "小时前";
                } else {
                    // after and before are strict, so a time exactly at either midnight falls
                    // through to the full yyyy.MM.dd date.
                    if ((lastTime.after(yesterday) && lastTime.before(today))) {
                        ret = "昨天  " + convertAPm(lastTime) + " " + sdf_hhmm.format(lastTime);
                    }
                    else {
                        ret = sdf_yyyyMMdd.format(lastTime);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    private static String convertAPm(Date date) {
        // The marker comes from sdf_a in the default locale; any output other than exactly "AM"
        // maps to 下午.
        return ("AM".equals(sdf_a.format(date))) ? "上午" : "下午";

    }

    /**
     * Expects a Calendar.DAY_OF_WEEK constant from 1 (Sunday) to 7 (Saturday); any other value
     * returns an empty string.
     */
    public static String getWeekDayStr(int weekDay) {
        String weekStr = "";
        switch (weekDay) {
            case Calendar.SUNDAY:
                // 周日
                weekStr = "星期日";
                break;
            case Calendar.MONDAY:
                // 周一
                weekStr = "星期一";
                break;
            case Calendar.TUESDAY:
                // 周二
                weekStr = "星期二";
                break;
            case Calendar.WEDNESDAY:
                // 周三
                weekStr = "星期三";
                break;
            case Calendar.THURSDAY:
                // 周四
                weekStr = "星期四";
                break;
            case Calendar.FRIDAY:
                // 周五
                weekStr = "星期五";
                break;
            case Calendar.SATURDAY:
                // 周六
                weekStr = "星期六";
                break;
        }
        return weekStr;
    }

}
