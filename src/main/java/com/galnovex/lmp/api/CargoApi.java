package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

/**
 * The cargo owner's requests.
 */
public class CargoApi {
    private static final CargoApi instance = new CargoApi();

    public static CargoApi getInstance() {
        return instance;
    }

    public void submitCredentials(CargoCredentials credentials, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("cargo/credentials/submit", credentials, callback);
    }
}
