/*
 * Each method posts to one server path. The JSON body is either built from name/value pairs by
 * CommonApi.params or is the entity itself, and the parsed answer goes to the callback.
 */
package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoCredentials;
import com.galnovex.lmp.entity.CargoOrder;
import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CargoOrderTemplate;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

import java.util.List;

/**
 * The cargo owner's requests.
 */
public class CargoApi {
    /**
     * A single shared instance; it holds no state.
     */
    private static final CargoApi instance = new CargoApi();

    public static CargoApi getInstance() {
        return instance;
    }

    /**
     * An order by its number.
     */
    public void getCargoOrderDetails(String id, HttpCallback<BaseResponse<CargoOrderDetails>> callback) {
        // The id sent here is the order number.
        HttpClient.post("cargo/order/details", CommonApi.params("id", id), callback);
    }

    /**
     * Gives count of the order, at price per unit, to the carrier (its account).
     */
    public void designate(String orderNo, String carrier, String count, String price, String type, String remarks, HttpCallback<NoDataResponse> callback) {
        // Values go in as strings, pairwise as key then value, so count and price travel as text.
        HttpClient.post("cargo/order/designate", CommonApi.params("orderNo", orderNo, "carrier", carrier,
                "count", count, "price", price, "type", type, "remarks", remarks), callback);
    }

    public void newCargoOrder(CargoOrder order, HttpCallback<NoDataResponse> callback) {
        // The order itself is the whole body, not wrapped under a key.
        HttpClient.post("cargo/order/new", order, callback);
    }

    public void saveCargoOrderTemplate(String name, CargoOrder order, HttpCallback<NoDataResponse> callback) {
        // The order is nested under "cargoOrder", next to the template name.
        HttpClient.post("cargo/template/save", CommonApi.params("name", name, "cargoOrder", order), callback);
    }

    /**
     * The logged-in owner's templates.
     */
    public void getCargoOrderTemplates(HttpCallback<BaseResponse<List<CargoOrderTemplate>>> callback) {
        // No parameters, so the body is an empty object.
        HttpClient.post("cargo/template/list", CommonApi.params(), callback);
    }

    /**
     * The carriers an order may be designated to.
     */
    public void getCarriers(HttpCallback<BaseResponse<List<CarrierCredentials>>> callback) {
        HttpClient.post("cargo/carriers", CommonApi.params(), callback);
    }

    /**
     * The logged-in owner's credentials; no data while none were submitted.
     */
    public void getCredentials(HttpCallback<BaseResponse<CargoCredentials>> callback) {
        HttpClient.post("cargo/credentials", CommonApi.params(), callback);
    }

    public void submitCredentials(CargoCredentials credentials, HttpCallback<NoDataResponse> callback) {
        // The credentials object is sent as the whole body.
        HttpClient.post("cargo/credentials/submit", credentials, callback);
    }
}
