/*
 * Each method trims the text, parses it, and turns any runtime failure into 0.
 */
package com.galnovex.utils;

/**
 * Number parsing that never throws: null, empty or malformed text gives 0.
 */
public class ParseUtil {
    public static int parseInt(String value) {
        try {
            // Trimming lets " 12 " parse as 12, and a null value throws a NullPointerException
            // that is caught, giving 0.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static double parseDouble(String value) {
        try {
            // Parses "4.5" as 4.5, while "abc" or "" gives 0.
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
