package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.CargoOrderDetails;
import com.galnovex.lmp.entity.CarrierCredentials;
import com.galnovex.lmp.entity.DispatchDriver;
import com.galnovex.lmp.entity.MyVehicleInfo;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

import java.util.List;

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

    /**
     * Makes the driver's account under the carrier: the driver logs in with the phone and password.
     */
    public void addMyDriver(String name, String phone, String password, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("carrier/driver/add", CommonApi.params("name", name, "phone", phone, "password", password), callback);
    }

    /**
     * The logged-in carrier's drivers.
     */
    public void getMyDrivers(HttpCallback<BaseResponse<List<DispatchDriver>>> callback) {
        HttpClient.post("carrier/driver/list", CommonApi.params(), callback);
    }

    /**
     * Stores a new vehicle when vehicleId is null or empty, else updates that vehicle.
     */
    public void addMyVehicle(MyVehicleInfo info, String vehicleId, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("carrier/vehicle/save", CommonApi.params("vehicleId", vehicleId, "vehicle", info), callback);
    }

    public void getVehicleInfo(String vehicleId, HttpCallback<BaseResponse<MyVehicleInfo>> callback) {
        HttpClient.post("carrier/vehicle/info", CommonApi.params("vehicleId", vehicleId), callback);
    }
}
