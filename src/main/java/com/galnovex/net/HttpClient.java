/*
 * Sends the app's HTTP requests through one shared OkHttp client: post sends a JSON body to
 * serverUrl plus a path, and put sends a file to a full URL. Both go through send, which adds the
 * token header when one is set and queues the call. The reply is parsed as {code, msg, data}.
 * deliver then moves the outcome to the main thread: onDataReturn for code 0, onFailure otherwise,
 * and onFinished in both cases. init must run before any request, because it sets the context and
 * serverUrl that the calls read.
 */
package com.galnovex.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's requests to the server named at init: each one a POST of a JSON body, carrying
 * the login token, answered with {code, msg, data}.
 */
public class HttpClient {
    /**
     * Any other code, including an HTTP status used as a fallback, goes to onFailure.
     */
    public static final int CODE_SUCCESS = 0;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();
    /**
     * The application context is kept, so it lives as long as the app and is used for failure
     * toasts.
     */
    private static Context context;
    private static String serverUrl;
    private static String token;

    /**
     * Paths are appended to serverUrl with no separator added, so serverUrl must end where a path
     * can follow, e.g. with "/", as OssUploader's "files/" relies on.
     */
    public static void init(Context context, String serverUrl) {
        HttpClient.context = context.getApplicationContext();
        HttpClient.serverUrl = serverUrl;
    }

    public static Context getContext() {
        return context;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static OkHttpClient getClient() {
        return client;
    }

    /**
     * Passing null stops the token header from being sent on later requests.
     */
    public static void setToken(String token) {
        HttpClient.token = token;
    }

    public static <T> void post(String path, Object body, HttpCallback<T> callback) {
        // The body object is serialized to JSON by Gson.
        send(new Request.Builder().url(serverUrl + path).post(RequestBody.create(JSON, gson.toJson(body))), callback);
    }

    /**
     * Stores a file at the url, for the server's storage.
     */
    public static <T> void put(String url, File file, HttpCallback<T> callback) {
        // Takes a full URL, not a path, and sends the file's raw bytes.
        send(new Request.Builder().url(url).put(RequestBody.create(MediaType.parse("application/octet-stream"), file)), callback);
    }

    private static <T> void send(Request.Builder request, final HttpCallback<T> callback) {
        // Read on each send, so a token set after login applies to every later request.
        if (token != null) {
            request.header("token", token);
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures reach the callback as code -1 with a generic message.
                deliver(callback, -1, "网络错误", null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once, so it is kept as a string before parsing.
                String body = response.body().string();
                try {
                    JsonObject reply = gson.fromJson(body, JsonObject.class);
                    // Non-JSON text or a missing "code" throws here, is caught below, and is
                    // reported with the HTTP status as the code.
                    int code = reply.get("code").getAsInt();
                    String msg = reply.has("msg") ? reply.get("msg").getAsString() : null;
                    // On success the whole reply is parsed again into the callback's type, e.g.
                    // BaseResponse<String>, so data and msg come together; on failure data stays
                    // null.
                    deliver(callback, code, msg, code == CODE_SUCCESS ? gson.<T>fromJson(reply, callback.getType()) : null);
                } catch (RuntimeException e) {
                    deliver(callback, response.code(), "数据错误", null);
                }
            }
        });
    }

    private static <T> void deliver(final HttpCallback<T> callback, final int code, final String msg, final T data) {
        // Posts to the main looper, so the callbacks may touch views.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (code == CODE_SUCCESS) {
                    callback.onDataReturn(data);
                } else {
                    callback.onFailure(code, msg);
                }
                // Runs after either branch, so callers can release waiting dialogs or refresh
                // states here.
                callback.onFinished();
            }
        });
    }
}
