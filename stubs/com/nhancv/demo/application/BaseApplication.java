// Stand-in for the host app's Application base of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo.application;

import android.app.Application;

public class BaseApplication extends Application {
    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /** The running application. */
    public static BaseApplication getInstance() {
        return instance;
    }
}
