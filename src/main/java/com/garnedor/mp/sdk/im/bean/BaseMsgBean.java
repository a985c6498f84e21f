/*
 * Holds the fields common to call records and notices and carries them across Intents as a
 * Parcelable. Subclasses add their own fields after these. A Parcel has no field names, so the
 * Parcel constructor must read in exactly the order writeToParcel writes: strings with
 * writeString, enums with writeSerializable. A new field must go at the same position in both
 * methods, or every later field is read from the wrong slot.
 */
package com.garnedor.mp.sdk.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.garnedor.mp.sdk.core.bean.ChatMode;

/**
 * Fields common to every chat message.
 */
public abstract class BaseMsgBean implements IMsgBean, Parcelable {
    public enum MsgType {VIDEOCALL, NOTICE}

    public enum Status {RECEIVEING}

    public enum Read {ISREAD}

    /**
     * Several fields below have setters but no getters here; they still travel in the Parcel.
     */
    private String body;
    private String inputer;
    private String msgTime;
    private String receiverCode;
    private String senderCode;
    private String senderName;
    private String receiverName;
    private String resource;
    private MsgType msgType;
    private Status status;
    private ChatMode mode;
    private String msgID;
    private Read read;
    private String compName;
    private String compID;

    protected BaseMsgBean() {
    }

    /**
     * Reads fifteen values, mirroring writeToParcel one for one. A subclass calls this first and
     * then reads its own fields.
     */
    protected BaseMsgBean(Parcel in) {
        body = in.readString();
        inputer = in.readString();
        msgTime = in.readString();
        receiverCode = in.readString();
        senderCode = in.readString();
        senderName = in.readString();
        receiverName = in.readString();
        resource = in.readString();
        // readSerializable returns the enum constant that was written, or null when the field was
        // null, so the cast passes null through.
        msgType = (MsgType) in.readSerializable();
        status = (Status) in.readSerializable();
        mode = (ChatMode) in.readSerializable();
        msgID = in.readString();
        read = (Read) in.readSerializable();
        compName = in.readString();
        compID = in.readString();
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. Null strings and null
     * enums are written as well and come back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(body);
        dest.writeString(inputer);
        dest.writeString(msgTime);
        dest.writeString(receiverCode);
        dest.writeString(senderCode);
        dest.writeString(senderName);
        dest.writeString(receiverName);
        dest.writeString(resource);
        dest.writeSerializable(msgType);
        dest.writeSerializable(status);
        dest.writeSerializable(mode);
        dest.writeString(msgID);
        dest.writeSerializable(read);
        dest.writeString(compName);
        dest.writeString(compID);
    }

    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setInputer(String inputer) {
        this.inputer = inputer;
    }

    public String getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(String msgTime) {
        this.msgTime = msgTime;
    }

    public String getReceiverCode() {
        return receiverCode;
    }

    public void setReceiverCode(String receiverCode) {
        this.receiverCode = receiverCode;
    }

    public String getSenderCode() {
        return senderCode;
    }

    public void setSenderCode(String senderCode) {
        this.senderCode = senderCode;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public ChatMode getMode() {
        return mode;
    }

    public void setMode(ChatMode mode) {
        this.mode = mode;
    }

    /**
     * ChatManager uses this as the table's primary key, so two beans with the same ID are one
     * stored message.
     */
    @Override
    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setRead(Read read) {
        this.read = read;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setCompID(String compID) {
        this.compID = compID;
    }
}
