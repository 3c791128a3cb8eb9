/*
 * Static maps, filled once when the class loads, pair each stored code with its display text, for
 * the forms' spinners and for entity builders such as SimpleSettleInfo. Every map is a
 * LinkedHashMap, so iteration follows the order of the puts in the static block.
 */
package com.galnovex.lmp.global;

import java.util.LinkedHashMap;

/**
 * The choices of the forms' spinners: stored code -> display text, in spinner order. Unit texts
 * carry 方 (volume) or 件 (pieces); weight units carry neither.
 */
public class Const {
    public static final LinkedHashMap<String, String> CARGO_TYPE = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> UNITS = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> PRICE_UNITS = new LinkedHashMap<>();
    /**
     * Same codes as PRICE_UNITS and GOODS_PRICE_UNITS, but with the bare unit as text: "n_t" gives
     * "吨" here and "元/吨" there.
     */
    public static final LinkedHashMap<String, String> LOSS_UNITS = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> GOODS_PRICE_UNITS = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> TRUCK_TYPES = new LinkedHashMap<>();
    /**
     * Keys are lengths in metres as decimal text, so a lookup must use the exact text, e.g. "9.6",
     * not "9.60".
     */
    public static final LinkedHashMap<String, String> TRUCK_LEN = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> SETTLE_TYPE = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> PAY_TYPES = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> PLATE_COLOR = new LinkedHashMap<>();
    public static final LinkedHashMap<String, String> FUEL_TYPES = new LinkedHashMap<>();

    static {
        // Moving a put moves its choice in the spinner, since insertion order is the order shown.
        CARGO_TYPE.put("9610", "煤炭");
        CARGO_TYPE.put("9630", "普通货物");
        CARGO_TYPE.put("9650", "机械设备");

        // These quantity-unit codes have no "n_" prefix, so they cannot be looked up in the price
        // or loss maps.
        UNITS.put("t", "吨");
        UNITS.put("m3", "方");
        UNITS.put("pkg", "件");

        PRICE_UNITS.put("n_t", "元/吨");
        PRICE_UNITS.put("n_m3", "元/方");
        PRICE_UNITS.put("n_pkg", "元/件");

        LOSS_UNITS.put("n_t", "吨");
        LOSS_UNITS.put("n_m3", "方");
        LOSS_UNITS.put("n_pkg", "件");

        GOODS_PRICE_UNITS.put("n_t", "元/吨");
        GOODS_PRICE_UNITS.put("n_m3", "元/方");
        GOODS_PRICE_UNITS.put("n_pkg", "元/件");

        TRUCK_TYPES.put("H01", "平板车");
        TRUCK_TYPES.put("H02", "高栏车");
        TRUCK_TYPES.put("H03", "厢式车");

        TRUCK_LEN.put("9.6", "9.6米");
        TRUCK_LEN.put("13.5", "13.5米");
        TRUCK_LEN.put("17.5", "17.5米");

        SETTLE_TYPE.put("10", "按装货量结算");
        SETTLE_TYPE.put("20", "按卸货量结算");
        SETTLE_TYPE.put("30", "按车结算");

        PAY_TYPES.put("31", "现金");
        PAY_TYPES.put("39", "银行转账");

        PLATE_COLOR.put("1", "蓝色");
        PLATE_COLOR.put("2", "黄色");
        PLATE_COLOR.put("93", "黄绿色");

        FUEL_TYPES.put("A", "汽油");
        FUEL_TYPES.put("B", "柴油");
        FUEL_TYPES.put("C", "电");
    }
}
