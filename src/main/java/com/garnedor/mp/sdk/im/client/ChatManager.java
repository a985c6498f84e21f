/*
 * Keeps sent call records and notices in a local SQLite database, one row per message ID. Both
 * send methods share save, which stores six of the message's fields and reports through the
 * callback synchronously on the caller's thread. It also returns the same outcome as a boolean. A
 * second save of an ID that is already present is ignored and reported as an error.
 */
package com.garnedor.mp.sdk.im.client;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.im.bean.BaseMsgBean;
import com.garnedor.mp.sdk.im.bean.IMsgBean;
import com.garnedor.mp.sdk.im.bean.NoticeMsgBean;
import com.garnedor.mp.sdk.im.bean.VideoCallMsgBean;

/**
 * Local chat history: one SQLite table keyed by msgID, so a message is kept once.
 */
public class ChatManager extends SQLiteOpenHelper {
    public static final String TABLE = "chat_message";

    /**
     * Package-private, so it is built through IMClient. The database file is mp_chat.db at schema
     * version 1.
     */
    ChatManager(Context context) {
        super(context, "mp_chat.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, msg_type TEXT, sender_code TEXT,"
                + " receiver_code TEXT, body TEXT, msg_time TEXT)");
    }

    /**
     * SQLiteOpenHelper calls this only when the constructor's version exceeds the stored one. With
     * version 1 on both sides there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Saves a call record in the local history; true when it was saved.
     */
    public boolean sendVideoCallMessage(VideoCallMsgBean msg, HttpCallback<IMsgBean> callback) {
        return save(msg, callback);
    }

    /**
     * Saves a notice in the local history; true when it was saved.
     */
    public boolean sendNoticeMessage(NoticeMsgBean msg, HttpCallback<IMsgBean> callback) {
        return save(msg, callback);
    }

    private boolean save(BaseMsgBean msg, HttpCallback<IMsgBean> callback) {
        callback.onStart();
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.getMsgID());
        // String.valueOf turns a null type into the text "null" rather than a NULL column.
        values.put("msg_type", String.valueOf(msg.getMsgType()));
        values.put("sender_code", msg.getSenderCode());
        values.put("receiver_code", msg.getReceiverCode());
        values.put("body", msg.getBody());
        values.put("msg_time", msg.getMsgTime());
        // With CONFLICT_IGNORE an existing msg_id makes the insert return -1, so a duplicate gives
        // saved false. For example, saving m1 twice leaves one row, and the second call hears
        // onError.
        boolean saved = getWritableDatabase().insertWithOnConflict(TABLE, null, values,
                SQLiteDatabase.CONFLICT_IGNORE) != -1;
        if (saved) {
            callback.onSuccess(msg);
        } else {
            callback.onError(new Exception("message " + msg.getMsgID() + " not saved"));
        }
        return saved;
    }
}
