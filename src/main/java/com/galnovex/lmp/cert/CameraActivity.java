/*
 * Starts and stops the camera view with the activity's own start and stop. A capture writes the
 * JPEG bytes to the cache directory, then hands the file's path back to the caller as the activity
 * result.
 */
package com.galnovex.lmp.cert;

import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.camerakit.CameraKitView;
import com.galnovex.base.BaseActivity;
import com.galnovex.lmp.R;
import com.galnovex.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Takes a photo: the camera runs while the screen is shown; the button saves a picture as a JPEG
 * file and returns its path under EXTRA_PATH.
 */
@Route(path = BaseActivity.CAMERA_PATH)
public class CameraActivity extends BaseActivity {
    CameraKitView camera;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_camera;
    }

    @Override
    protected void onStart() {
        super.onStart();
        camera.onStart();
    }

    @Override
    protected void onStop() {
        // The camera stops before the activity's own onStop runs, the mirror of onStart's order.
        camera.onStop();
        super.onStop();
    }

    void onClick() {
        camera.captureImage(new CameraKitView.ImageCallback() {
            @Override
            public void onImage(CameraKitView view, byte[] jpeg) {
                // The current time in milliseconds keeps each capture's file name apart from
                // earlier ones.
                File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                // Try-with-resources closes the stream whether or not the write succeeds.
                try (OutputStream out = new FileOutputStream(file)) {
                    out.write(jpeg);
                } catch (IOException e) {
                    Logger.e(e);
                    showToast("照片保存失败");
                    // On a failed write no result is set and the screen stays open, so the user
                    // can try again.
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATH, file.getPath()));
                finish();
            }
        });
    }
}
