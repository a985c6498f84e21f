/*
 * Checks what VideoCallClient's start-up does. initVideoCall loads the call-waiting tone, stores
 * the three server addresses in ServerConfig and registers MpExtensionProvider with Smack. Calling
 * it a second time, after HostTest's own call, still lets one status broadcast reach the business
 * server only once. init also loads the tone.
 */
package com.garnedor.mp.sdk.videocalllib;

import android.media.SoundPool;
import android.os.Looper;

import com.garnedor.mp.sdk.im.R;
import com.garnedor.mp.sdk.videocalllib.client.MpExtensionProvider;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.garnedor.mp.sdk.videocalllib.util.SoundPoolUtils;
import com.nhancv.demo.ServerConfig;

import org.jivesoftware.smack.provider.ProviderManager;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends HostTest {

    /** Forgets the loaded tone, then plays it after load, and tells whether it played. */
    private boolean loadsTheTone(Runnable load) throws Exception {
        // Both statics are reset so the load must create a fresh pool and load the tone again;
        // otherwise the pool from setup would already hold it.
        setStatic(SoundPoolUtils.class, "inited", false);
        setStatic(SoundPoolUtils.class, "soundPool", null);
        load.run();
        SoundPoolUtils.playCallWaitingAudio();
        SoundPool pool = ReflectionHelpers.getStaticField(SoundPoolUtils.class, "soundPool");
        return shadowOf(pool).wasResourcePlayed(R.raw.calling_waiting);
    }

    @Test
    public void initVideoCallTwiceRegistersOnceAndSetsUpTheCall() throws Exception {
        assertTrue(loadsTheTone(() -> VideoCallClient.getInstance().initVideoCall(app, "wss://v", "stun:s", "turn:t")));

        // A call-start status sent locally, as the call screens send it; each handler that
        // receives it reaches the business server.
        sendLocal("VIDEO_START_END_BROADCAST", "g1", "VIDEOS_START", "1", UID, "android");
        // The request is answered on the server's thread: await waits for the first one, then the
        // sleep and idle give a duplicate time to arrive before the count.
        await(() -> !server.received.isEmpty());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, server.received.size());

        assertArrayEquals(new String[]{"wss://v", "stun:s", "turn:t"},
                new String[]{ServerConfig.videoService, ServerConfig.stunService, ServerConfig.turnService});
        assertEquals(MpExtensionProvider.class, ProviderManager.getExtensionProvider("mpSecretKey", "urn:xmpp:secretKey").getClass());
    }

    @Test
    public void initLoadsTheTone() throws Exception {
        assertTrue(loadsTheTone(() -> VideoCallClient.getInstance().init(R.raw.calling_waiting)));
    }
}
