package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoOrder;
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

    public void newCargoOrder(CargoOrder order, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("cargo/order/new", order, callback);
    }

    public void saveCargoOrderTemplate(String name, CargoOrder order, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("cargo/template/save", CommonApi.params("name", name, "cargoOrder", order), callback);
    }
}
