package com.galnovex.lmp.api;

import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;
import com.galnovex.net.NoDataResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Requests every role makes: login, and reading credentials from uploaded images.
 */
public class CommonApi {
    private static final CommonApi instance = new CommonApi();

    public static CommonApi getInstance() {
        return instance;
    }

    /**
     * A JSON body of name/value pairs.
     */
    static Map<String, Object> params(Object... pairs) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /**
     * Answers the login token.
     */
    public void login(String account, String password, HttpCallback<BaseResponse<String>> callback) {
        HttpClient.post("user/login", params("account", account, "password", password), callback);
    }

    public void requestLoginCaptcha(String phone, HttpCallback<NoDataResponse> callback) {
        HttpClient.post("user/captcha", params("phone", phone), callback);
    }

    public void loginPC(String phone, String captcha, HttpCallback<BaseResponse<String>> callback) {
        HttpClient.post("user/login_pc", params("phone", phone, "captcha", captcha), callback);
    }

    /**
     * Answers the recognised fields of an uploaded ID card image as JSON text.
     */
    public void ocrIdcard(String imageUrl, boolean back, HttpCallback<BaseResponse<String>> callback) {
        HttpClient.post("common/ocr/idcard", params("url", imageUrl, "back", back), callback);
    }

    /**
     * Answers the recognised fields of an uploaded licence image as JSON text.
     */
    public void ocrDrivingLicense(String imageUrl, HttpCallback<BaseResponse<String>> callback) {
        HttpClient.post("common/ocr/driving_license", params("url", imageUrl), callback);
    }
}
