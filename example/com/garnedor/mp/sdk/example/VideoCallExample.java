/*
 * Runs the video-call module as a host app would and prints what happens instead of asserting.
 * ExampleApp starts a local business server with three users, points SDKInit at it, logs in as
 * alice and brings up ARouter and the video-call client. The test then walks one scenario through
 * the service: an outgoing one-to-one call, a ring while busy, a hang-up, an outgoing group call
 * and an incoming group call. Server answers reach the main looper asynchronously, so nextScreen
 * idles that looper while it waits, and line() reports the shared call status after each step.
 */
package com.garnedor.mp.sdk.example;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.bean.UserBean;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.im.bean.VideoCallMsgBean;
import com.garnedor.mp.sdk.im.client.IVideoCallService;
import com.garnedor.mp.sdk.server.BusinessServer;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.nhancv.demo.CallStatusUtil;
import com.nhancv.demo.application.BaseApplication;
import com.nhancv.demo.one2one.One2OneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.TreeMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * The module started as its host starts it, under Robolectric; each call goes through
 * IVideoCallService found by ARouter. Run: mvn -q test -Dtest=VideoCallExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = VideoCallExample.ExampleApp.class)
public class VideoCallExample {

    /** The host app: starts the business server, the SDK, ARouter and the video-call module. */
    public static class ExampleApp extends BaseApplication {
        /**
         * Static so the test method can record call states on this server and stop it at the end.
         */
        static BusinessServer server;

        @Override
        public void onCreate() {
            super.onCreate();
            try {
                // Maps uid to display name for the three users the server knows. A failed start is
                // rethrown unchecked because onCreate cannot declare IOException.
                server = new BusinessServer(Map.of("alice", "Alice", "bob", "Bob", "carol", "Carol"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // SDKInit must hold the server URL before any request is made, since MPHttpClient
            // reads it on every post.
            SDKInit.init(this, server.getUrl());
            SDKInit.setUser(new UserBean("alice", "Alice", "Garnedor", "c1"));
            startARouter(this);
            VideoCallClient.getInstance().initVideoCall(this, "wss://127.0.0.1:8443", "stun:127.0.0.1:3478", "turn:127.0.0.1:3478");
        }
    }

    /** ARouter finds its route files through its cache, as Robolectric has no dex to scan. */
    public static void startARouter(Application app) {
        // Each set entry is this prefix plus a kind (Root or Providers) and a module name, which
        // gives five route class names.
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        // commit, unlike apply, writes before it returns, so the cached entries are in place when
        // ARouter.init runs next.
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(routes + "Root$$videocallLib",
                        routes + "Providers$$videocallLib", routes + "Root$$videocall",
                        routes + "Root$$arouterapi", routes + "Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "1.0")
                .putInt("LAST_VERSION_CODE", 1)
                .commit();
        ARouter.init(app);
    }

    private final BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();

    /** The next screen opened, waiting for answers from the server; null if none opens. */
    private Intent nextScreen() throws InterruptedException {
        // Polls at most 500 times, 10 ms apart, which is about five seconds. It also stops early
        // once the call status is 0, the idle line, which is taken to mean no screen is coming.
        Intent screen = shadowOf(app).getNextStartedActivity();
        for (int i = 0; i < 500 && screen == null && CallStatusUtil.getCallStatus() != 0; i++) {
            Thread.sleep(10);
            // Runs the work posted to the main looper, such as MPHttpClient's answer callbacks,
            // which could otherwise never open a screen.
            shadowOf(Looper.getMainLooper()).idle();
            screen = shadowOf(app).getNextStartedActivity();
        }
        return screen;
    }

    /**
     * The screen must be non-null and carry extras; a null from nextScreen would end in a
     * NullPointerException here. The TreeMap prints the extras sorted by key.
     */
    private static String describe(Intent screen) {
        Bundle extras = screen.getExtras();
        Map<String, Object> values = new TreeMap<>();
        for (String key : extras.keySet()) {
            values.put(key, extras.get(key));
        }
        return screen.getComponent().getShortClassName() + " " + values;
    }

    private static String line() {
        // Any nonzero status counts as busy.
        return CallStatusUtil.getCallStatus() == 0 ? "idle" : "busy";
    }

    @Test
    public void run() throws Exception {
        // ARouter finds the provider through the cached route classes that startARouter wrote.
        IVideoCallService service = ARouter.getInstance().navigation(IVideoCallService.class);
        // Prints every record broadcast on the chatmessage action; the bean travels as a
        // Parcelable under the extra of the same name.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VideoCallMsgBean record = intent.getParcelableExtra("chatmessage");
                System.out.println("refused-call record saved: " + record.getBody() + " " + record.getVideoStatus()
                        + " key=" + record.getKey() + " to " + record.getReceiverCode());
            }
        }, new IntentFilter("chatmessage"));

        // Calls bob with video enabled, then waits for the call screen.
        service.one2OneVideoCall("bob", "Bob", true);
        Intent call = nextScreen();
        System.out.println("one-to-one call opened " + describe(call) + "; line " + line());
        // Creates the one-to-one activity from the started Intent, so the service has a call on
        // screen.
        Robolectric.buildActivity(One2OneActivity.class, call).create();

        // A ring arrives while the line is busy. Idling runs whatever the ring posted to the main
        // looper before the status is printed.
        service.one2OneVideoRing("ring-1", "carol", "Carol", false);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("ring from carol while busy: line " + line());

        // The on-screen call's key is passed as both arguments, so the hang-up targets the session
        // that is showing.
        String key = service.getOne2OneActivitysessionKey();
        service.one2OneVideoDisconnect(key, key);
        System.out.println("hung up " + key + ": line " + line());

        service.groupCallInitiate("room-7", "Design", 1);
        System.out.println("group call started " + describe(nextScreen()) + "; line " + line());

        // Puts the group session into the server's records: bob started group-7 and alice is
        // invited. The lookup for the incoming call below then finds alice as a member.
        ExampleApp.server.record("group-7", "bob", "VIDEOS_START");
        ExampleApp.server.record("group-7", "alice", "VIDEOS_INVITE");
        // A null on-screen key means no group call is showing.
        service.groupCallBeInitiated(null, "group-7", "room-7", "Design", "bob", "Bob", 1);
        Intent group = nextScreen();
        // Copies into a TreeMap so the uid-to-name map prints in key order.
        System.out.println("members the server gave: " + new TreeMap<>((Map<?, ?>) group.getSerializableExtra("invitedPeople")));
        System.out.println("incoming group call opened " + describe(group) + "; line " + line());
        // Stops the static server that onCreate started.
        ExampleApp.server.stop();
    }
}
