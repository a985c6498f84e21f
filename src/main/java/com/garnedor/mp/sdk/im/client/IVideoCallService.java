/*
 * Declares, as an ARouter IProvider, the video-call operations the IM side reaches. These include
 * starting and answering one-to-one and group calls, hanging up, reading the keys of sessions on
 * screen and sending status requests to the server.
 */
package com.garnedor.mp.sdk.im.client;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garnedor.mp.sdk.core.bean.ChatMode;

/**
 * What the IM module asks of the video-call module, found through ARouter.
 */
public interface IVideoCallService extends IProvider {
    void one2OneVideoDisconnect(String one2OneActivitySessionKey, String sessionKey);

    void one2OneVideoRing(String sessionKey, String peerId, String peerName, boolean videoCallEnabled);

    String getOne2OneActivitysessionKey();

    String getGroupCallSessionKey();

    void videoCallDisconnect();

    void groupCallDisconnect(String groupCallSessionKey);

    /**
     * The first key is the group session on screen, or null when none is showing. While busy, a
     * sessionKey equal to it is not refused.
     */
    void groupCallBeInitiated(String groupCallSessionKey, String sessionKey, String roomId, String roomName,
                              String initiatorId, String initiatorName, int videoType);

    void groupCallRefreshParticipant();

    void videoCallLoginOnAndroid(String sessionKey, ChatMode chatMode);

    void one2OneVideoCall(String peerId, String peerName, boolean videoCallEnabled);

    void groupCallInitiate(String roomId, String roomName, int videoType);
}
