package com.garnedor.mp.sdk.videocalllib;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.bean.UserBean;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.example.VideoCallExample;
import com.garnedor.mp.sdk.im.client.ChatManager;
import com.garnedor.mp.sdk.im.client.IMClient;
import com.garnedor.mp.sdk.im.client.IVideoCallService;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;
import com.garnedor.mp.sdk.server.BusinessServer;
import com.nhancv.demo.CallStatusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part once per test: the business server stand-in, SDKInit, the user, ARouter
 * started from its route cache, and initVideoCall; service is IVideoCallService found by ARouter.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /**
     * The same user id is given to the server's name map and to SDKInit.setUser, so the server can
     * name the local user.
     */
    protected static final String UID = "u1";
    protected Application app;
    protected BusinessServer server;
    protected IVideoCallService service;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Three users with names, because J_L_0012 answers each member with the name found here.
        server = new BusinessServer(Map.of(UID, "Me", "u2", "Peer", "u3", "Third"));
        // The server listens on a free port, so its URL is known only after it starts.
        SDKInit.init(app, server.getUrl());
        SDKInit.setUser(new UserBean(UID, "Me", "Comp", "c1"));
        // The line state is static and lasts across tests, so each test starts idle.
        CallStatusUtil.setCallStatus(0);
        // Static state outlives a Robolectric test: ARouter would stay bound to an earlier app.
        setStatic(ARouter.class, "hasInit", false);
        // _ARouter keeps its own hasInit flag, so both flags are cleared before startARouter runs
        // again.
        setStatic(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "hasInit", false);
        // stopHost closes the previous test's chat manager, so the static is cleared and that
        // closed manager is not used again.
        setStatic(IMClient.class, "chatManager", null);
        // Warehouse caches routes and provider instances statically; clearing it makes the
        // provider be built again with this test's app.
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        // Order matters: ARouter is started before initVideoCall and before the service lookup,
        // which both go through it.
        VideoCallExample.startARouter(app);
        // Names under .invalid never resolve.
        VideoCallClient.getInstance().initVideoCall(app, "wss://video.invalid", "stun:stun.invalid", "turn:turn.invalid");
        service = ARouter.getInstance().navigation(IVideoCallService.class);
    }

    /**
     * Only for static fields, since the target is null. getDeclaredField finds only fields
     * declared on cls itself, and throws NoSuchFieldException for an inherited field.
     */
    protected static void setStatic(Class<?> cls, String name, Object value) throws ReflectiveOperationException {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Sends a call status locally, as the call screens do. */
    protected void sendLocal(String action, String... params) {
        // The params are copied into a java.util.ArrayList because Arrays.asList returns another
        // List class, and a reader that casts to ArrayList would fail on it.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action)
                .putExtra("VIDEO_GROUP_PARAMS", new ArrayList<>(Arrays.asList(params))));
    }

    /** The extras of each "chatmessage" broadcast from now on. */
    protected List<Bundle> chatMessages() {
        List<Bundle> messages = new ArrayList<>();
        // The receiver is registered at call time and never unregistered, so it records only
        // broadcasts sent after this call. Local broadcasts reach it through the main looper, so
        // the list fills once that looper runs.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                messages.add(intent.getExtras());
            }
        }, new IntentFilter("chatmessage"));
        return messages;
    }

    /** The rows of the local chat history with this message id. */
    protected int savedRows(String msgID) {
        // Counts rows with a bound argument. The long count is narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(IMClient.chatManager().getReadableDatabase(),
                ChatManager.TABLE, "msg_id = ?", new String[]{msgID});
    }

    @After
    public void stopHost() {
        // stop(0) waits for no exchange to finish.
        server.stop();
        IMClient.chatManager().close();
    }

    /** Idles the main looper until the condition holds, for answers from the server's thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Tries at most 500 rounds of 10 ms, about 5 s. On timeout it returns without failing, so
        // the caller must assert afterwards.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Answers from the server thread are posted to the main looper and run only when it is
            // idled.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
