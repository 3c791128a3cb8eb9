/*
 * Flattens two AddressDetails into one object of load and unload fields through createFrom. For
 * each end it copies the province, city, area and detailed address.
 */
package com.galnovex.lmp.entity;

/**
 * The load and unload ends of a route.
 */
public class SimpleAddress {
    public String loadProvince;
    public String loadCity;
    public String loadArea;
    public String loadDetail;
    public String unloadProvince;
    public String unloadCity;
    public String unloadArea;
    public String unloadDetail;

    /**
     * A missing end leaves its half empty.
     */
    public static SimpleAddress createFrom(AddressDetails load, AddressDetails unload) {
        SimpleAddress ret = new SimpleAddress();
        if (load != null) {
            ret.loadProvince = load.province;
            ret.loadCity = load.city;
            ret.loadArea = load.area;
            // The detail field takes AddressDetails.address; the coordinates are not carried over.
            ret.loadDetail = load.address;
        }
        if (unload != null) {
            ret.unloadProvince = unload.province;
            ret.unloadCity = unload.city;
            ret.unloadArea = unload.area;
            ret.unloadDetail = unload.address;
        }
        return ret;
    }
}
