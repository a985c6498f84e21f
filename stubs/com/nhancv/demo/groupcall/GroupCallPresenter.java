// Stand-in for the group call presenter of the WebRTC video-call demo (com.nhancv.demo); it renders
// no video: it logs a refresh and keeps the line state.
package com.nhancv.demo.groupcall;

import android.app.Application;
import android.util.Log;

import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.nhancv.demo.CallStatusUtil;

public class GroupCallPresenter {
    public static final String TAG = "GroupCallPresenter";
    private static GroupCallPresenter instance;

    public static synchronized GroupCallPresenter getInstance(Application application) {
        if (instance == null) {
            instance = new GroupCallPresenter();
        }
        return instance;
    }

    public void refreshViews() {
        Log.i(TAG, "refreshViews");
    }

    /** Ends the group call; the line is idle. */
    public void disconnect() {
        CallStatusUtil.setCallStatus(0);
    }

    /** Ends the group call only when key is the one on screen. */
    public void disconnectBySessionKey(String key) {
        if (key != null && key.equals(VideoCallClient.getInstance().getGroupCallSessionKey())) {
            disconnect();
        }
    }
}
