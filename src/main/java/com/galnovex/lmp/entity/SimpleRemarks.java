/*
 * Copies the free-text remarks out of an order's details into the one-field model that the remarks
 * section shows.
 */
package com.galnovex.lmp.entity;

/**
 * An order's remarks.
 */
public class SimpleRemarks {
    public String remarks;

    public static SimpleRemarks createFrom(CargoOrderDetails obj) {
        SimpleRemarks ret = new SimpleRemarks();
        ret.remarks = obj.remarks;
        return ret;
    }
}
