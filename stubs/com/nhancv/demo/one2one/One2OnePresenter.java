// Stand-in for the one-to-one call presenter of the WebRTC video-call demo (com.nhancv.demo); it
// renders no video and reaches no media server: it logs what it would send and keeps the line state.
package com.nhancv.demo.one2one;

import android.app.Application;
import android.util.Log;

import com.nhancv.demo.CallStatusUtil;

public class One2OnePresenter {
    public static final String TAG = "One2OnePresenter";
    private static One2OnePresenter instance;

    public static synchronized One2OnePresenter getInstance(Application application) {
        if (instance == null) {
            instance = new One2OnePresenter();
        }
        return instance;
    }

    /** Tells the peer that this line is busy. */
    public void busyCall(String peerId) {
        Log.i(TAG, "busy reply to " + peerId);
    }

    /** Ends the call; the line is idle. */
    public void disconnect(boolean notifyPeer) {
        CallStatusUtil.setCallStatus(0);
    }
}
