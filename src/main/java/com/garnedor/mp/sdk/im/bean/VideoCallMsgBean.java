/*
 * Adds a call key, the way the call ended and whether it carried video or only audio to the common
 * message fields. These extra fields go into the Parcel after the base fields. Its CREATOR lets a
 * record travel as an Intent extra, as the chatmessage broadcasts do.
 */
package com.garnedor.mp.sdk.im.bean;

import android.os.Parcel;

/**
 * A call record in chat: which call (key), how it ended and whether it had video.
 */
public class VideoCallMsgBean extends BaseMsgBean {
    public enum VideoStatus {VIDEOSTATUS_REFUSE}

    public enum VideoType {VIDEOTYPE_VIDEO, VIDEOTYPE_AUDIO}

    private String key;
    private VideoStatus videoStatus;
    private VideoType videoType;

    public VideoCallMsgBean() {
    }

    /**
     * Base fields come first, then key, status and type, which is the order writeToParcel uses.
     * Reading these before super would shift every value.
     */
    protected VideoCallMsgBean(Parcel in) {
        super(in);
        key = in.readString();
        videoStatus = (VideoStatus) in.readSerializable();
        videoType = (VideoType) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(key);
        dest.writeSerializable(videoStatus);
        dest.writeSerializable(videoType);
    }

    /**
     * Parcelable requires this static field; getParcelable and getParcelableExtra use it to
     * rebuild the record.
     */
    public static final Creator<VideoCallMsgBean> CREATOR = new Creator<VideoCallMsgBean>() {
        @Override
        public VideoCallMsgBean createFromParcel(Parcel in) {
            return new VideoCallMsgBean(in);
        }

        @Override
        public VideoCallMsgBean[] newArray(int size) {
            return new VideoCallMsgBean[size];
        }
    };

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public VideoStatus getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(VideoStatus videoStatus) {
        this.videoStatus = videoStatus;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public void setVideoType(VideoType videoType) {
        this.videoType = videoType;
    }
}
