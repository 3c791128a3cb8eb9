package com.galnovex.lmp.entity;

import com.galnovex.lmp.global.Formatter;

import java.math.BigDecimal;

/**
 * A carrier's order (the share of a cargo order designated to it), of which drivers take shares.
 */
public class ItemCarrierOrder extends Entity {
    public String no;
    public String unit;
    public BigDecimal countLeft;

    public String getCountLeft() {
        return Formatter.formatCount(countLeft);
    }
}
