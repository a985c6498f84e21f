package com.garnedor.mp.sdk.core.callback;

/**
 * Answer of a server request; T is the type the answer's data is read into.
 */
public interface HttpCallback<T> {
    /**
     * In MPHttpClient and ChatManager, onStart comes first, then exactly one of onSuccess or
     * onError.
     */
    void onStart();

    void onSuccess(T body);

    void onError(Exception e);
}
