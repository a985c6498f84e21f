package com.garnedor.mp.sdk.videocalllib;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.bean.UserBean;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.server.BusinessServer;
import com.nhancv.demo.CallStatusUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the host's part once per test: the business server stand-in, SDKInit, the user, and ARouter
 * started from its route cache.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    protected static final String UID = "u1";
    protected Application app;
    protected BusinessServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new BusinessServer(Map.of(UID, "Me", "u2", "Peer", "u3", "Third"));
        SDKInit.init(app, server.getUrl());
        SDKInit.setUser(new UserBean(UID, "Me", "Comp", "c1"));
        CallStatusUtil.setCallStatus(0);
        // Static state outlives a Robolectric test: ARouter would stay bound to an earlier app.
        for (String cls : new String[]{"com.alibaba.android.arouter.launcher.ARouter", "com.alibaba.android.arouter.launcher._ARouter"}) {
            Field hasInit = Class.forName(cls).getDeclaredField("hasInit");
            hasInit.setAccessible(true);
            hasInit.setBoolean(null, false);
        }
        Method clear = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear");
        clear.setAccessible(true);
        clear.invoke(null);
        startARouter(app);
    }

    /** ARouter finds its route files through its cache, as Robolectric has no dex to scan. */
    public static void startARouter(Application app) {
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        app.getSharedPreferences("SP_AROUTER_CACHE", 0).edit()
                .putStringSet("ROUTER_MAP", new HashSet<>(Arrays.asList(routes + "Root$$videocallLib",
                        routes + "Providers$$videocallLib", routes + "Root$$videocall",
                        routes + "Root$$arouterapi", routes + "Providers$$arouterapi")))
                .putString("LAST_VERSION_NAME", "1.0")
                .putInt("LAST_VERSION_CODE", 1)
                .commit();
        ARouter.init(app);
    }

    @After
    public void stopHost() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for answers from the server's thread. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
