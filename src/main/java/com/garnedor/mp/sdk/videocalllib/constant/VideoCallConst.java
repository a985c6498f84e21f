/*
 * Holds shared video-call constants: four action strings, three key strings for bean and
 * group-parameter payloads, and two pairs of small int codes.
 */
package com.garnedor.mp.sdk.videocalllib.constant;

public class VideoCallConst {

    public static final String VIDEO_NOTICE = "VIDEO_NOTICE_BROADCAST";
    public static final String VIDEO_MSG = "VIDEO_MESSAGE_BROADCAST";
    public static final String VIDEO_START_END = "VIDEO_START_END_BROADCAST";
    public static final String VIDEO_NOTIFY = "VIDEO_NOTIFY_BROADCAST";

    public static final String VIDEO_NOTICE_BEAN = "VIDEO_NOTICE_BEAN";
    public static final String VIDEO_MSG_BEAN = "VIDEO_MESSAGE_BEAN";
    public static final String VIDEO_GROUP_PARAMS = "VIDEO_GROUP_PARAMS";

    /**
     * These two codes reuse the values 0 and 1 also taken by INITIATE and PROCESS, so a value
     * alone cannot show which pair it belongs to.
     */
    public static final int GROUP_CALL_JOIN_IN = 0;
    public static final int GROUP_CALL_INCOMING = 1;

    public static final int INITIATE =0;//发起
    public static final int PROCESS =1;//过程
}
