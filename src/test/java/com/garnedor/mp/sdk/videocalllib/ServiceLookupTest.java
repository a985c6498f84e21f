/*
 * Checks that ARouter, as set up in HostTest, hands out the same VideoCallServiceImpl instance
 * whether it is looked up by the IVideoCallService type or by its route path. It also checks that
 * this instance holds the application as its mContext.
 */
package com.garnedor.mp.sdk.videocalllib;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.im.client.IVideoCallService;
import com.garnedor.mp.sdk.videocalllib.client.VideoCallServiceImpl;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertSame;

public class ServiceLookupTest extends HostTest {

    @Test
    public void serviceIsFoundByTypeAndByPathWithTheAppContext() throws Exception {
        IVideoCallService byType = ARouter.getInstance().navigation(IVideoCallService.class);
        Object byPath = ARouter.getInstance().build("/videocalllib/videocallCrossModuleService").navigation();

        assertSame(VideoCallServiceImpl.class, byType.getClass());
        assertSame(byType, byPath);
        // mContext is private, so it is read by reflection.
        Field context = VideoCallServiceImpl.class.getDeclaredField("mContext");
        context.setAccessible(true);
        assertSame(app, context.get(byType));
    }
}
