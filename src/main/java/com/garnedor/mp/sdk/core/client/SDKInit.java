/*
 * Holds the application, server URL and logged-in user in static fields shared by the whole
 * process. init must run first, because getContext dereferences the application and MPHttpClient
 * reads the URL on each post. getUser returns null until setUser is called.
 */
package com.garnedor.mp.sdk.core.client;

import android.app.Application;
import android.content.Context;

import com.garnedor.mp.sdk.core.bean.UserBean;

/**
 * Process-wide SDK state: the host calls init at start and setUser after login.
 */
public class SDKInit {
    private static Application application;
    private static String serverUrl;
    private static UserBean user;

    public static void init(Application app, String url) {
        application = app;
        serverUrl = url;
    }

    public static void setUser(UserBean userBean) {
        user = userBean;
    }

    public static Context getContext() {
        return application.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }

    public static String getServerUrl() {
        return serverUrl;
    }

    public static UserBean getUser() {
        return user;
    }
}
