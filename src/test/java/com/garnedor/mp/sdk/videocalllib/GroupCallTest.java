/*
 * Drives group calls through HostTest's service, local server and app, and checks the screens
 * opened, the call status and the requests the server receives. An outgoing call opens the invite
 * screen, or only toasts when the line is busy. An incoming call looks up the session on the
 * server and opens the group screen only for a member still invited. A refused member, a server
 * failure or a busy line leaves no screen. Waits go through await because server answers come back
 * asynchronously, and status 0 is the idle line.
 */
package com.garnedor.mp.sdk.videocalllib;

import android.content.Intent;

import com.garnedor.mp.sdk.core.bean.ChatMode;
import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.model.Request;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.nhancv.demo.CallStatusUtil;
import com.nhancv.demo.groupcall.GroupCallActivity;
import com.nhancv.demo.groupcall.GroupCallInvitePeopleActivity;
import com.nhancv.demo.groupcall.GroupCallPresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GroupCallTest extends HostTest {

    private Intent screen;

    /**
     * Stops waiting once a screen has started or the status is back to 0. The assignment inside
     * the condition leaves the started Intent, or null, in screen for the test to check.
     */
    private void awaitScreen() throws InterruptedException {
        await(() -> (screen = shadowOf(app).getNextStartedActivity()) != null || CallStatusUtil.getCallStatus() == 0);
    }

    @Test
    public void initiateOpensTheInviteScreenWhenIdleAndToastsWhenBusy() {
        // The line starts idle, so the invite screen opens at once with no server round trip, and
        // the asserts follow without waiting.
        service.groupCallInitiate("r1", "Room", 1);

        Intent invite = shadowOf(app).getNextStartedActivity();
        assertEquals(GroupCallInvitePeopleActivity.class.getName(), invite.getComponent().getClassName());
        // The invite list starts with only the caller's own UID. operation is 0 for a call started
        // here against 1 for the incoming one below, and maxCount caps the picks at 8.
        assertEquals(Collections.singletonList(UID), invite.getStringArrayListExtra("invitedPeople"));
        assertEquals(0, invite.getIntExtra("operation", -1));
        assertEquals("r1", invite.getStringExtra("roomId"));
        assertEquals("Room", invite.getStringExtra("roomName"));
        assertEquals("发起群通话", invite.getStringExtra("title"));
        assertEquals(8, invite.getIntExtra("maxCount", -1));

        // Any nonzero status counts as busy: the same call then only toasts and starts no screen.
        CallStatusUtil.setCallStatus(1);
        service.groupCallInitiate("r1", "Room", 1);
        assertEquals("请稍后拨打", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void incomingCallOpensTheGroupScreenForAMember() throws Exception {
        // Each local broadcast is forwarded to the server as a request, so the server holds u2's
        // start and this user's invitation for g1. Waiting for both keeps the lookup below from
        // racing them.
        sendLocal("VIDEO_START_END_BROADCAST", "g1", "VIDEOS_START", "1", "u2", "android");
        sendLocal("VIDEO_NOTIFY_BROADCAST", "g1", "VIDEOS_INVITE", "1", UID, "android");
        await(() -> server.received.size() == 2);

        // With a null on-screen key and an idle line, the call is looked up and, because this user
        // is invited, the group screen opens.
        service.groupCallBeInitiated(null, "g1", "r1", "Room", "u2", "Peer", 1);
        awaitScreen();

        assertEquals(GroupCallActivity.class.getName(), screen.getComponent().getClassName());
        Map<String, String> members = new HashMap<>();
        members.put(UID, "Me");
        members.put("u2", "Peer");
        // invitedPeople maps uid to name for the members the server reported: this user as Me and
        // the initiator as Peer.
        assertEquals(members, screen.getSerializableExtra("invitedPeople"));
        assertEquals("g1", screen.getStringExtra("sessionKey"));
        assertEquals(1, screen.getIntExtra("operation", -1));
        assertEquals("r1", screen.getStringExtra("roomId"));
        assertEquals("Room", screen.getStringExtra("roomName"));
        assertEquals(UID, screen.getStringExtra("mId"));
        assertEquals("u2", screen.getStringExtra("initiatorId"));
        assertEquals("Peer", screen.getStringExtra("initiatorName"));
    }

    @Test
    public void incomingCallLeavesTheLineIdleForARefusedMemberOrAServerError() throws Exception {
        // These records go straight to the server: u2 started g1 but this user refused, so no
        // screen opens and the status returns to 0.
        server.record("g1", "u2", "VIDEOS_START");
        server.record("g1", UID, "VIDEOS_REFUSE");
        service.groupCallBeInitiated(null, "g1", "r1", "Room", "u2", "Peer", 1);
        awaitScreen();
        assertNull(screen);
        assertEquals(0, CallStatusUtil.getCallStatus());

        server.record("g2", UID, "VIDEOS_INVITE");
        // With the server stopped the lookup fails, and that error also leaves the line idle with
        // no screen.
        server.stop();
        service.groupCallBeInitiated(null, "g2", "r1", "Room", "u2", "Peer", 1);
        awaitScreen();
        assertNull(screen);
        assertEquals(0, CallStatusUtil.getCallStatus());
    }

    @Test
    public void incomingCallWhileBusyIsRefusedUnlessItIsTheSessionOnScreen() throws Exception {
        // Busy line: g1 matches the on-screen key and is not refused. g2 is refused with a single
        // J_L_0011 request carrying VIDEOS_REFUSE and this user's id, and neither call opens a
        // screen.
        CallStatusUtil.setCallStatus(1);
        service.groupCallBeInitiated("g1", "g1", "r1", "Room", "u2", "Peer", 1);
        service.groupCallBeInitiated("g1", "g2", "r2", "Room2", "u3", "Third", 1);
        await(() -> !server.received.isEmpty());

        assertEquals(Collections.singletonList("J_L_0011 [g2, VIDEOS_REFUSE, 1, u1, android]"), server.received);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void refreshAndHangUpActOnTheGroupCallOnScreen() {
        // No group screen exists yet, so the refresh logs nothing.
        service.groupCallRefreshParticipant();
        assertTrue(ShadowLog.getLogsForTag(GroupCallPresenter.TAG).isEmpty());

        // groupCallStart opens the group screen. Creating that activity gives the refresh
        // something to act on, and it then logs refreshViews under GroupCallPresenter's tag.
        VideoCallClient.groupCallStart("g1", new HashMap<>(), "r1", "Room", "u2", "Peer", 1);
        Robolectric.buildActivity(GroupCallActivity.class, shadowOf(app).getNextStartedActivity()).create();
        service.groupCallRefreshParticipant();
        assertEquals("refreshViews", ShadowLog.getLogsForTag(GroupCallPresenter.TAG).get(0).msg);

        // The hang-up acts only when the key matches the on-screen session: g0 leaves status 1,
        // and g1 brings it back to 0.
        service.groupCallDisconnect("g0");
        assertEquals(1, CallStatusUtil.getCallStatus());
        service.groupCallDisconnect("g1");
        assertEquals(0, CallStatusUtil.getCallStatus());
    }

    @Test
    public void callStatusReachesTheServer() throws Exception {
        // Each await lets one request arrive before the next is sent. MPHttpClient runs posts in
        // parallel, so the received order could otherwise vary.
        service.videoCallLoginOnAndroid("g1", ChatMode.CHAT);
        await(() -> server.received.size() == 1);
        sendLocal("VIDEO_START_END_BROADCAST", "g1", "VIDEOS_START", "1", "u2", "android");
        await(() -> server.received.size() == 2);
        sendLocal("VIDEO_NOTIFY_BROADCAST", "g1", "VIDEOS_REFUSE", "1", "u3", "android");
        await(() -> server.received.size() == 3);

        // videoCallLoginOnAndroid sends J_L_0013 with CHAT's ordinal and OF_RESOURCE. The
        // start/end action maps to J_L_0010 and the notify action to J_L_0011, each carrying the
        // broadcast's five values.
        assertEquals(Arrays.asList("J_L_0013 [g1, 0, 0, u1, mobile]", "J_L_0010 [g1, VIDEOS_START, 1, u2, android]",
                "J_L_0011 [g1, VIDEOS_REFUSE, 1, u3, android]"), server.received);
    }

    @Test
    public void anErrorAnswerReachesOnError() throws Exception {
        Request request = new Request(app);
        request.setBusinessID("J_L_9999");
        request.setParams(Collections.singletonList("g1"));
        List<String> heard = new ArrayList<>();
        // The anonymous class gives MPHttpClient Boolean as the data type, and the unknown
        // business ID makes the server answer with success false.
        MPHttpClient.getInstance().post(request, new HttpCallback<Boolean>() {
            public void onStart() {
                heard.add("start");
            }

            public void onSuccess(Boolean body) {
                heard.add("success");
            }

            public void onError(Exception e) {
                heard.add(e.getMessage());
            }
        });
        // onStart is heard at once. onError comes later on the main looper after the worker thread
        // fails, so the test waits for two entries.
        await(() -> heard.size() == 2);

        assertEquals(Arrays.asList("start", "unknown business ID J_L_9999"), heard);
    }
}
