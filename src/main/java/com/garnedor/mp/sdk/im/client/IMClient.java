/*
 * Lazily builds one shared ChatManager from SDKInit's context, so init must run first. The method
 * is synchronized so that first callers share one instance.
 */
package com.garnedor.mp.sdk.im.client;

import com.garnedor.mp.sdk.core.client.SDKInit;

/**
 * Entry to the IM module's managers.
 */
public class IMClient {
    private static ChatManager chatManager;

    public static synchronized ChatManager chatManager() {
        if (chatManager == null) {
            chatManager = new ChatManager(SDKInit.getContext());
        }
        return chatManager;
    }
}
