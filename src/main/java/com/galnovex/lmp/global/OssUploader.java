package com.galnovex.lmp.global;

import com.galnovex.base.BaseActivity;
import com.galnovex.base.WaitingDialog;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;

import java.io.File;

/**
 * Uploads images to the server's file storage.
 */
public class OssUploader {
    /**
     * Receives, on the main thread, the uploaded file's local path and the URL it can be fetched
     * from.
     */
    public interface UploadListener {
        void onSucess(String localPath, String url);
    }

    /**
     * Stores the file under its name while the activity shows a waiting dialog; a failure is
     * toasted.
     */
    public static void uploadImage(BaseActivity activity, final String localPath, final UploadListener listener) {
        final WaitingDialog dialog = activity.showWaitingDialog();
        File file = new File(localPath);
        HttpClient.put(HttpClient.getServerUrl() + "files/" + file.getName(), file, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                listener.onSucess(localPath, response.data);
            }

            @Override
            public void onFinished() {
                dialog.dismiss();
            }
        });
    }
}
