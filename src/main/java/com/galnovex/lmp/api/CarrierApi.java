package com.galnovex.lmp.api;

/**
 * The carrier's requests.
 */
public class CarrierApi {
    private static final CarrierApi instance = new CarrierApi();

    public static CarrierApi getInstance() {
        return instance;
    }
}
