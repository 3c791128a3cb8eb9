/*
 * Shared image helper. displayImage first sets an optional placeholder, then downloads the URL
 * through the shared HttpClient without blocking. It decodes the body to a Bitmap on OkHttp's
 * callback thread and posts the bitmap back to the main thread. displayLocalImage decodes a file
 * on the caller's thread.
 */
package com.galnovex.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import com.galnovex.net.HttpClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Shows images in ImageViews: the placeholder first, then the picture once it is loaded.
 */
public class Global {
    private static final Global instance = new Global();

    public static Global getInstance() {
        return instance;
    }

    public void displayImage(Context context, String url, ImageView view) {
        displayImage(context, url, view, 0);
    }

    public void displayImage(Context context, String url, final ImageView view, int placeholder) {
        // A placeholder of 0 means none, so the view keeps whatever it showed.
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        // A null or empty URL leaves the placeholder in place and sends no request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpClient.getClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A failed status or an undecodable body gives null, so the view keeps its
                // placeholder; the response is closed only after decoding.
                final Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                response.close();
                if (bitmap != null) {
                    // Views may only be changed on the main thread, but this callback runs on
                    // OkHttp's thread.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    public void displayLocalImage(Context context, String path, ImageView view) {
        // decodeFile gives null for a missing or non-image file, and the view is then left
        // unchanged.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }
}
