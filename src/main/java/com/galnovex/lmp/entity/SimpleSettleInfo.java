/*
 * Builds the settlement section's model from an order's details, turning the settle and pay codes
 * into display texts through Const's maps and keeping the pay period as sent.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Const;

/**
 * How an order is settled and paid.
 */
public class SimpleSettleInfo {
    public String settleType;
    public String payType;
    public String payPeriod;

    public static SimpleSettleInfo createFrom(CargoOrderDetails obj) {
        SimpleSettleInfo ret = new SimpleSettleInfo();
        // A code missing from the map, e.g. "40", gives null here.
        ret.settleType = Const.SETTLE_TYPE.get(obj.settleType);
        ret.payType = Const.PAY_TYPES.get(obj.payType);
        ret.payPeriod = obj.payPeriod;
        return ret;
    }
}
