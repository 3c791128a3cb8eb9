/*
 * Defines shared code tables as enums. DistMode maps distribution modes to display names, string
 * codes and int codes, and parses the string codes found in order fields. ReceiptType pairs the
 * two receipt kinds with their codes.
 */
package com.galnovex.lmp.global;

import android.text.TextUtils;

import java.io.Serializable;

public interface Constant {

    public enum DistMode implements Serializable {
        /**
         * The int code always equals the numeric value of the string code; Unknown ("00") is the
         * fallback and is never matched by parse.
         */
        Unknown("未知", "00", 0), Dispatch("指派", "10", 10), GrabSingle("抢单", "20", 20), Bidding("竞价",
                "30", 30), Taking("领单", "40", 40),;

        private String name;
        private String value;
        private int intValue;

        public static DistMode parse(String type) {
            // The emptiness check runs first because switching on a null String throws a
            // NullPointerException; null, empty and unlisted codes, including "00", all return
            // Unknown.
            if (!TextUtils.isEmpty(type)) {
                switch (type) {
                    case "10":
                        return Dispatch;
                    case "20":
                        return GrabSingle;
                    case "30":
                        return Bidding;
                    case "40":
                        return Taking;
                }
            }
            return Unknown;
        }

        DistMode(String name, String value, int intValue) {
            this.name = name;
            this.value = value;
            this.intValue = intValue;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public enum ReceiptType implements Serializable {
        /**
         * Only name and code are kept, and no parse method exists, so lookups by code must compare
         * with getValue.
         */
        LoadReceipt("装车回单", "1"), UnloadReceipt("卸车回单", "2"),;

        private String name;
        private String value;

        ReceiptType(String name, String value) {
            this.name = name;
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
