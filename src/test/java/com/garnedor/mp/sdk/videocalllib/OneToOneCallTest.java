/*
 * Drives the one-to-one call methods of the IVideoCallService from HostTest and checks their
 * effects through Robolectric: the next started screen and its extras, the line state in
 * CallStatusUtil, toasts, the presenter's log, chatmessage broadcasts and chat-history rows.
 * startHost resets the line to 0 (idle), and a call that opens a screen leaves it at 1, so later
 * calls in the same test meet a busy line. ringIn sets up a ringing, vibrating call that the
 * hang-up tests then end.
 */
package com.garnedor.mp.sdk.videocalllib;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;

import com.garnedor.mp.sdk.im.bean.VideoCallMsgBean;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.garnedor.mp.sdk.videocalllib.util.RingAudioManager;
import com.nhancv.demo.CallStatusUtil;
import com.nhancv.demo.groupcall.GroupCallActivity;
import com.nhancv.demo.one2one.One2OneActivity;
import com.nhancv.demo.one2one.One2OnePresenter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OneToOneCallTest extends HostTest {

    /**
     * Each call takes one started intent off the application's queue, so it gives null when no
     * further screen was opened; the busy checks rely on this.
     */
    private Intent nextScreen() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void outgoingCallOpensTheScreenWhenIdleAndToastsWhenBusy() {
        // On an idle line, dialling opens One2OneActivity with OPERATION 0 and a generated session
        // key, while ringing in uses OPERATION 1 and the caller's key.
        service.one2OneVideoCall("u2", "Peer", true);

        Intent screen = nextScreen();
        assertEquals(One2OneActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("u2", screen.getStringExtra("peerId"));
        assertEquals("Peer", screen.getStringExtra("peerName"));
        assertTrue(screen.getBooleanExtra("videoCallEnabled", false));
        assertNotNull(screen.getStringExtra("sessionKey"));
        assertEquals(0, screen.getIntExtra("OPERATION", -1));
        assertEquals(1, CallStatusUtil.getCallStatus());

        // The line is busy now, so a second outgoing call only shows the toast and starts no
        // screen.
        service.one2OneVideoCall("u3", "Third", true);
        assertEquals("请稍后拨打", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());
    }

    @Test
    public void ringWhileBusyRepliesBusyAndKeepsARefusedRecord() {
        List<Bundle> messages = chatMessages();
        // The receiver is registered before any ringing so the refused-call record is captured;
        // this first ring takes the idle line and opens the screen for s1.
        service.one2OneVideoRing("s1", "u2", "Peer", false);
        Intent screen = nextScreen();
        assertEquals("s1", screen.getStringExtra("sessionKey"));
        assertEquals(1, screen.getIntExtra("OPERATION", -1));

        service.one2OneVideoRing("s2", "u3", "Third", false);
        // Idled so that anything the busy path posted to the main looper has run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        // A ring on a busy line opens no screen and leaves the status at 1. Instead the presenter
        // logs a busy reply to the caller, and a single chatmessage broadcast carries a refused
        // record for s2, flagged update and video, which is also stored once in the chat history.
        assertNull(nextScreen());
        assertEquals(1, CallStatusUtil.getCallStatus());
        assertEquals("busy reply to u3", ShadowLog.getLogsForTag(One2OnePresenter.TAG).get(0).msg);
        assertEquals(1, messages.size());
        VideoCallMsgBean record = messages.get(0).getParcelable("chatmessage");
        assertEquals("[语音通话]", record.getBody());
        assertEquals(VideoCallMsgBean.VideoStatus.VIDEOSTATUS_REFUSE, record.getVideoStatus());
        assertEquals("s2", record.getKey());
        assertTrue(messages.get(0).getBoolean("update") && messages.get(0).getBoolean("video"));
        assertEquals(1, savedRows(record.getMsgID()));
    }

    /** A call rings in on an idle line, the phone vibrating. */
    private void ringIn() {
        service.one2OneVideoRing("s1", "u2", "Peer", true);
        // The ringer mode is set before startRing because the ring follows the mode it finds when
        // it starts.
        app.getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        RingAudioManager.startRing(true);
    }

    @Test
    public void hangUpEndsTheCallOnlyForTheScreensKey() {
        // With nothing ringing, hanging up leaves the line idle.
        service.one2OneVideoDisconnect("s1", "s1");
        assertEquals(0, CallStatusUtil.getCallStatus());

        ringIn();
        // When the two keys differ the call goes on; only matching keys end it, idle the line and
        // stop the vibration.
        service.one2OneVideoDisconnect("s1", "s0");
        assertEquals(1, CallStatusUtil.getCallStatus());

        service.one2OneVideoDisconnect("s1", "s1");
        assertEquals(0, CallStatusUtil.getCallStatus());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void videoCallDisconnectStopsTheRingAndEndsTheCall() {
        ringIn();

        // This hang-up takes no key: it ends the call that is up and stops the ringing.
        service.videoCallDisconnect();

        assertEquals(0, CallStatusUtil.getCallStatus());
        assertFalse(shadowOf(app.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void sessionKeysAreThoseOfTheScreensOnShow() {
        service.one2OneVideoRing("s1", "u2", "Peer", true);
        // Building each screen runs its onCreate, which stores the intent's sessionKey in
        // VideoCallClient; the service's getters then read those stored keys.
        Robolectric.buildActivity(One2OneActivity.class, nextScreen()).create();
        VideoCallClient.groupCallStart("g1", new HashMap<>(), "r1", "Room", "u2", "Peer", 1);
        Robolectric.buildActivity(GroupCallActivity.class, nextScreen()).create();

        assertEquals("s1", service.getOne2OneActivitysessionKey());
        assertEquals("g1", service.getGroupCallSessionKey());
    }
}
