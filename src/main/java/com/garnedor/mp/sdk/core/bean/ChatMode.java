package com.garnedor.mp.sdk.core.bean;

/**
 * Kind of conversation a message belongs to; the ordinal is what the server receives.
 */
public enum ChatMode {
    /**
     * The server gets the ordinal, so add new kinds only at the end.
     */
    CHAT,       //单聊
    GROUPCHAT   //群聊
}
