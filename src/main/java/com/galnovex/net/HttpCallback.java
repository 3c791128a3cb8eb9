package com.galnovex.net;

import android.widget.Toast;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Receives one request's reply on the main thread: onDataReturn or onFailure, then onFinished.
 * T is read from the anonymous subclass, e.g. {@code new HttpCallback<BaseResponse<String>>() {}}.
 */
public abstract class HttpCallback<T> {
    private final boolean toastFailure;

    public HttpCallback() {
        this(true);
    }

    /**
     * @param toastFailure false keeps a failure quiet instead of showing its message
     */
    public HttpCallback(boolean toastFailure) {
        this.toastFailure = toastFailure;
    }

    public abstract void onDataReturn(T data);

    public void onFailure(int code, String message) {
        if (toastFailure) {
            Toast.makeText(HttpClient.getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onFinished() {
    }

    Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
