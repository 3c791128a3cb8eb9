/*
 * Builds a display copy of a cargo order's goods and truck fields. createFrom turns coded values
 * into display text through the Const lookups, formats the count and price through Formatter, and
 * copies the rest unchanged.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Formatter;

/**
 * The goods and trucks of an order, as its details show them.
 */
public class SimpleCargo {
    public String cargoName;
    public String cargoType;
    public String cargoCount;
    public String unit;
    public String price;
    public String priceUnit;
    public String truckType;
    public String truckLength;
    public String truckNum;
    public String distance;

    /**
     * obj must not be null; truckNum and distance pass through unformatted.
     */
    public static SimpleCargo createFrom(CargoOrderDetails obj) {
        SimpleCargo ret = new SimpleCargo();
        ret.cargoName = obj.cargoName;
        ret.cargoType = Const.CARGO_TYPE.get(obj.cargoType);
        ret.cargoCount = Formatter.formatCount(obj.cargoCount);
        ret.unit = Const.UNITS.get(obj.unit);
        ret.price = Formatter.formatMoneyValue(obj.price).toString();
        ret.priceUnit = Const.PRICE_UNITS.get(obj.priceUnit);
        ret.truckType = Const.TRUCK_TYPES.get(obj.truckType);
        ret.truckLength = Const.TRUCK_LEN.get(obj.truckLength);
        ret.truckNum = obj.truckNum;
        ret.distance = obj.distance;
        return ret;
    }
}
