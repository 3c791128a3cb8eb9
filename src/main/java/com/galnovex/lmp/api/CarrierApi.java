package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoOrderDetails;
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
     * An order by its number, with the time left to grab or bid.
     */
    public void getCargoOrderDetails(String id, HttpCallback<BaseResponse<CargoOrderDetails>> callback) {
        HttpClient.post("carrier/cargo_order/details", CommonApi.params("id", id), callback);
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
