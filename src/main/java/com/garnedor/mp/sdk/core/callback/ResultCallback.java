package com.garnedor.mp.sdk.core.callback;

/**
 * Result of an SDK operation that may finish later.
 */
public interface ResultCallback<T> {
    /**
     * onStart comes first. The operation reports through onSuccess or onError.
     */
    void onStart();

    void onSuccess(T result);

    void onError(Exception e);
}
