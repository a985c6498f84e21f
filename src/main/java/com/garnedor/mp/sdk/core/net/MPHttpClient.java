/*
 * One shared client runs each post on a cached thread pool and opens a fresh connection to
 * SDKInit's current URL each time, so requests may run in parallel and finish in any order.
 * onStart runs on the caller's thread before the request leaves. Then one of onSuccess or onError
 * follows later on the main looper.
 */
package com.garnedor.mp.sdk.core.net;

import android.os.Handler;
import android.os.Looper;

import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.net.model.Request;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts business requests to SDKInit's server as JSON, off the main thread. The server answers
 * {"success":true,"data":...} or {"success":false,"message":...}; data is read into the type
 * argument of the callback's class, and the callback hears the result on the main thread.
 */
public class MPHttpClient {
    private static final MPHttpClient instance = new MPHttpClient();

    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public static MPHttpClient getInstance() {
        return instance;
    }

    public <T> void post(Request request, HttpCallback<T> callback) {
        callback.onStart();
        // The data type comes from the first interface the callback's class declares. The callback
        // must therefore be a class, such as an anonymous new HttpCallback<Boolean>(), that
        // directly implements HttpCallback with a concrete argument, which gives Boolean here. A
        // raw implementation is not a ParameterizedType, so the cast throws here on the caller's
        // thread, after onStart.
        Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0]).getActualTypeArguments()[0];
        executor.execute(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(SDKInit.getServerUrl()).openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(gson.toJson(request).getBytes(StandardCharsets.UTF_8));
                }
                JsonObject answer;
                try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    answer = gson.fromJson(in, JsonObject.class);
                }
                // A false success becomes an IOException carrying the server's message, which the
                // catch below hands to onError. For example, J_L_9999 yields "unknown business ID
                // J_L_9999".
                if (!answer.get("success").getAsBoolean()) {
                    throw new IOException(answer.get("message").getAsString());
                }
                // Data is parsed only after success is known, so a failure answer needs no data
                // field.
                T data = gson.fromJson(answer.get("data"), type);
                mainHandler.post(() -> callback.onSuccess(data));
            } catch (Exception e) {
                mainHandler.post(() -> callback.onError(e));
            }
        });
    }
}
