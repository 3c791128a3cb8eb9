package com.galnovex.lmp.global;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * Display texts for counts (up to two decimals, no trailing zeros) and money (two decimals).
 * Null or malformed values give "".
 */
public class Formatter {
    public static String formatCount(String count) {
        try {
            return formatCount(new BigDecimal(count.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String formatCount(BigDecimal count) {
        return count == null ? "" : new DecimalFormat("0.##").format(count);
    }

    public static CharSequence formatCount(double count) {
        return new DecimalFormat("0.##").format(count);
    }

    public static CharSequence formatMoneyValue(String value) {
        try {
            return new DecimalFormat("0.00").format(new BigDecimal(value.trim()));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
