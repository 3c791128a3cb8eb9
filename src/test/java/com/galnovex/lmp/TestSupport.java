package com.galnovex.lmp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.event.LoginEvent;
import com.galnovex.lmp.api.CommonApi;
import com.galnovex.net.BaseResponse;
import com.galnovex.net.HttpCallback;
import com.galnovex.net.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;

import standin.StandInServer;

/**
 * Test helpers: the stand-in server in-process at the address the app's setting names, and
 * waiting for requests to answer.
 */
public class TestSupport {
    public static void startServer() throws Exception {
        StandInServer.start(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
    }

    /**
     * Runs the main looper until no request is in flight and nothing is left to run.
     */
    public static void settle() throws InterruptedException {
        for (int wait = 0; wait < 2000; wait++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HttpClient.getClient().dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (HttpClient.getClient().dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("requests still running");
    }

    /**
     * Logs in as the login page does: the token reaches the app through LoginEvent.
     */
    public static void login(final String account, String password) throws Exception {
        startServer();
        CommonApi.getInstance().login(account, password, new HttpCallback<BaseResponse<String>>() {
            @Override
            public void onDataReturn(BaseResponse<String> response) {
                EventBus.getDefault().post(new LoginEvent("AP", account, response.data));
            }
        });
        settle();
    }

    /**
     * Every text and hint shown under view, one string.
     */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            TextView text = (TextView) view;
            all.append(text.getText()).append('|').append(text.getHint() == null ? "" : text.getHint() + "|");
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
