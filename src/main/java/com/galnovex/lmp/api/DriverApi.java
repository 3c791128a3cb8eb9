package com.galnovex.lmp.api;

/**
 * The driver's requests.
 */
public class DriverApi {
    private static final DriverApi instance = new DriverApi();

    public static DriverApi getInstance() {
        return instance;
    }
}
