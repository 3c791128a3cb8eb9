package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

/**
 * The carrier's requests.
 */
public class CarrierApi {
    private static final CarrierApi instance = new CarrierApi();

    public static CarrierApi getInstance() {
        return instance;
    }

    /**
     * The logged-in carrier's credentials; without a status while none were submitted.
     */
    public void getCredentials(HttpCallback<BaseResponse<CarrierCredentials>> callback) {
        HttpClient.post("carrier/credentials", CommonApi.params(), callback);
    }

    public void submitCredentials(CarrierCredentials credentials, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("carrier/credentials/submit", credentials, callback);
    }
}
