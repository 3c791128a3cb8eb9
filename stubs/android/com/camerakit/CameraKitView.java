/*
 * STAND-IN for the camera view of the CameraKit library (com.camerakit), which no registry serves;
 * a camera is a device. Only what the app calls: a plain view, started and stopped with its
 * activity, whose capture hands over the JPEG of a blank frame of the view's size.
 */
package com.camerakit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Shows a black preview; captureImage gives the JPEG bytes of a black frame while started.
 */
public class CameraKitView extends View {
    /**
     * Receives a captured image as JPEG bytes.
     */
    public interface ImageCallback {
        void onImage(CameraKitView view, byte[] jpeg);
    }

    private boolean started;

    public CameraKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public void onStart() {
        started = true;
    }

    public void onStop() {
        started = false;
    }

    /**
     * Captures one frame; nothing while the camera is stopped.
     */
    public void captureImage(ImageCallback callback) {
        if (!started) {
            return;
        }
        Bitmap frame = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.BLACK);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        frame.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        callback.onImage(this, jpeg.toByteArray());
    }
}
