package com.garnedor.mp.sdk.im.bean;

public class EventMsgBean {
    /** The ordinal is what the server receives. */
    public enum EventType {
        /**
         * Add new types only after this one, so the ordinals already sent keep their meaning.
         */
        VIDEO_ING   //视频通话中
    }
}
