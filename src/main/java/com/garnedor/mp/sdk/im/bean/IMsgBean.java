package com.garnedor.mp.sdk.im.bean;

/**
 * Any chat message.
 */
public interface IMsgBean {
    /**
     * The history's primary key, so it must differ for each distinct message.
     */
    String getMsgID();
}
