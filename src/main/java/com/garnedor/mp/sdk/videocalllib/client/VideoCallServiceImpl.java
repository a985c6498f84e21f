/*
 * Exposes video-call operations through the IVideoCallService interface and registers them with
 * ARouter under a route path. Each method forwards its arguments unchanged to VideoCallClient,
 * most through static methods and the session-key getters and login through the
 * VideoCallClient.getInstance() singleton. init only stores the given context, and no other method
 * here depends on it.
 */
package com.garnedor.mp.sdk.videocalllib.client;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.garnedor.mp.sdk.core.bean.ChatMode;
import com.garnedor.mp.sdk.im.client.IVideoCallService;

/**
 * Callers find this service through ARouter by this exact string, so changing it breaks every
 * lookup that uses the old path.
 */
@Route(path = "/videocalllib/videocallCrossModuleService")
public class VideoCallServiceImpl implements IVideoCallService {

    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    @Override
    public void one2OneVideoDisconnect(String one2OneActivitySessionKey, String sessionKey) {
        VideoCallClient.one2OneVideoDisconnect(one2OneActivitySessionKey, sessionKey);
    }

    @Override
    public void one2OneVideoRing(String sessionKey, String peerId, String peerName, boolean videoCallEnabled) {
        VideoCallClient.one2OneVideoRing(sessionKey, peerId, peerName, videoCallEnabled);
    }

    @Override
    public String getOne2OneActivitysessionKey() {
        // Reads the key from the singleton instance, not a static field, so it reflects whatever
        // one-to-one call state that instance currently holds.
        return VideoCallClient.getInstance().getOne2OneCallSessionKey();
    }

    @Override
    public String getGroupCallSessionKey() {
        // Also read from the singleton, so both getters report the state of the same
        // VideoCallClient instance.
        return VideoCallClient.getInstance().getGroupCallSessionKey();
    }

    @Override
    public void videoCallDisconnect() {
        VideoCallClient.videoCallDisconnect();
    }

    @Override
    public void groupCallDisconnect(String groupCallSessionKey) {
        VideoCallClient.groupCallDisconnect(groupCallSessionKey);
    }

    @Override
    public void groupCallBeInitiated(String groupCallSessionKey, String sessionKey, String roomId, String roomName,
                                     String initiatorId, String initiatorName, int videoType) {
        VideoCallClient.groupCallBeInitiated(groupCallSessionKey, sessionKey, roomId, roomName, initiatorId, initiatorName, videoType);
    }

    @Override
    public void groupCallRefreshParticipant() {
        VideoCallClient.groupCallRefreshParticipant();
    }

    @Override
    public void videoCallLoginOnAndroid(String sessionKey, ChatMode chatMode) {
        // Unlike most calls here, login goes through the instance method, so it acts on the same
        // singleton state the session-key getters read.
        VideoCallClient.getInstance().videoCallLoginOnAndroid(sessionKey, chatMode);

    }

    @Override
    public void one2OneVideoCall(String peerId, String peerName, boolean videoCallEnabled) {
        VideoCallClient.one2OneVideoCall(peerId, peerName, videoCallEnabled);
    }

    @Override
    public void groupCallInitiate(String roomId, String roomName, int videoType) {
        VideoCallClient.groupCallInitiate(roomId, roomName, videoType);
    }

}
