/*
 * A notice message with no fields beyond the base. Its CREATOR rebuilds it through the base Parcel
 * constructor, so a notice can travel as an Intent extra, just like a call record.
 */
package com.garnedor.mp.sdk.im.bean;

import android.os.Parcel;

/**
 * A notice line in chat.
 */
public class NoticeMsgBean extends BaseMsgBean {

    public NoticeMsgBean() {
    }

    protected NoticeMsgBean(Parcel in) {
        super(in);
    }

    public static final Creator<NoticeMsgBean> CREATOR = new Creator<NoticeMsgBean>() {
        @Override
        public NoticeMsgBean createFromParcel(Parcel in) {
            return new NoticeMsgBean(in);
        }

        @Override
        public NoticeMsgBean[] newArray(int size) {
            return new NoticeMsgBean[size];
        }
    };
}
