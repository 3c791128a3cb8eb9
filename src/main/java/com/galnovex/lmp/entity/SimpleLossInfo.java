/*
 * Built by createFrom from a cargo order's details: the loss amount is formatted as a count, the
 * goods value as money, and both units are looked up as display text in Const.
 */
package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Const;
import com.galnovex.lmp.global.Formatter;

/**
 * The goods loss an order's carrier bears, and the goods' value.
 */
public class SimpleLossInfo {
    public String maxLoss;
    public String lossUnit;
    public String goodsPrice;
    public String goodsPriceUnit;

    /**
     * obj must not be null; each field is read from it directly.
     */
    public static SimpleLossInfo createFrom(CargoOrderDetails obj) {
        SimpleLossInfo ret = new SimpleLossInfo();
        ret.maxLoss = Formatter.formatCount(obj.maxLoss);
        ret.lossUnit = Const.LOSS_UNITS.get(obj.lossUnit);
        ret.goodsPrice = Formatter.formatMoneyValue(obj.goodsPrice).toString();
        ret.goodsPriceUnit = Const.GOODS_PRICE_UNITS.get(obj.goodsPriceUnit);
        return ret;
    }
}
