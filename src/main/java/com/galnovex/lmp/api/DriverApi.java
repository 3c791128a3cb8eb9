package com.galnovex.lmp.api;

import com.galnovex.lmp.entity.ItemDriverOrder;
import com.galnovex.lmp.entity.ItemMyVehicle;
import com.galnovex.lmp.entity.Receipt;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

import java.util.List;

/**
 * The driver's requests.
 */
public class DriverApi {
    private static final DriverApi instance = new DriverApi();

    public static DriverApi getInstance() {
        return instance;
    }

    /**
     * Takes count of the carrier order, carried with the vehicle, for the driver (an account;
     * null for the logged-in driver).
     */
    public void takeOrder(String orderNo, String vehicleId, String driver, String count, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("driver/order/take", CommonApi.params("orderNo", orderNo, "vehicleId", vehicleId,
                "driver", driver, "count", count), callback);
    }

    /**
     * The logged-in driver's orders.
     */
    public void getDriverOrders(HttpCallback<BaseResponse<List<ItemDriverOrder>>> callback) {
        HttpClient.post("driver/order/list", CommonApi.params(), callback);
    }

    /**
     * The vehicles of the logged-in driver's carrier.
     */
    public void getVehicles(HttpCallback<BaseResponse<List<ItemMyVehicle>>> callback) {
        HttpClient.post("driver/vehicle/list", CommonApi.params(), callback);
    }

    public void acceptOrder(String no, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("driver/order/accept", CommonApi.params("no", no), callback);
    }

    public void cancelOrder(String no, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("driver/order/cancel", CommonApi.params("no", no), callback);
    }

    /**
     * Sends the order's receipt of the type (Constant.ReceiptType's value) with the uploaded
     * images' URLs.
     */
    public void submitReceipt(String no, String type, String count, String containerNo, List<String> images, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("driver/receipt/submit", CommonApi.params("no", no, "type", type, "count", count,
                "containerNo", containerNo, "images", images), callback);
    }

    /**
     * The order's receipt of the type as sent, with its check state; no data while none was sent.
     */
    public void getReceipt(String no, String type, HttpCallback<BaseResponse<Receipt>> callback) {
        HttpClient.post("driver/receipt", CommonApi.params("no", no, "type", type), callback);
    }
}
