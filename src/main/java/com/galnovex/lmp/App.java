/*
 * On start-up, sets up ARouter and the shared HttpClient with the server URL taken from resources.
 * It then registers on EventBus so that each LoginEvent updates the token.
 */
package com.galnovex.lmp;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnovex.event.LoginEvent;
import com.galnovex.net.HttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any screen opens by path.
        ARouter.init(this);
        HttpClient.init(this, getString(R.string.server_url));
        EventBus.getDefault().register(this);
    }

    /**
     * Later requests carry the token of the last login.
     */
    @Subscribe
    public void onLogin(LoginEvent event) {
        HttpClient.setToken(event.data);
    }
}
