package com.galnovex.lmp.api;

/**
 * The cargo owner's requests.
 */
public class CargoApi {
    private static final CargoApi instance = new CargoApi();

    public static CargoApi getInstance() {
        return instance;
    }
}
