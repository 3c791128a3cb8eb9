package com.galnovex.lmp.entity;

/**
 * How an order is settled and paid.
 */
public class SimpleSettleInfo {
    public String settleType;
    public String payType;
    public String payPeriod;

    public static SimpleSettleInfo createFrom(CargoOrderDetails obj) {
        SimpleSettleInfo ret = new SimpleSettleInfo();
        ret.settleType = obj.settleType;
        ret.payType = obj.payType;
        ret.payPeriod = obj.payPeriod;
        return ret;
    }
}
