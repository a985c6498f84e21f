/*
 * Checks the chat side of the video-call module through local broadcasts. A call record or notice
 * sent on its action must be saved once in ChatManager's table and announced once as a chatmessage
 * bundle. Group-mode messages are neither saved nor announced. The chatMessages list is taken
 * before sending and read afterwards.
 */
package com.garnedor.mp.sdk.videocalllib;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.garnedor.mp.sdk.core.bean.ChatMode;
import com.garnedor.mp.sdk.im.bean.BaseMsgBean;
import com.garnedor.mp.sdk.im.bean.NoticeMsgBean;
import com.garnedor.mp.sdk.im.bean.VideoCallMsgBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatMessageTest extends HostTest {

    /**
     * Every message gets the same body. The idle is needed because
     * LocalBroadcastManager.sendBroadcast only queues delivery on the main looper, so the
     * receivers have not run until it is idled.
     */
    private <T extends BaseMsgBean> T send(String action, String extra, T msg, String msgID, ChatMode mode) {
        msg.setMsgID(msgID);
        msg.setMode(mode);
        msg.setBody("[视频通话]");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(action).putExtra(extra, msg));
        shadowOf(Looper.getMainLooper()).idle();
        return msg;
    }

    @Test
    public void oneToOneMessagesAreSavedAndAnnouncedOnce() {
        List<Bundle> messages = chatMessages();
        VideoCallMsgBean call = new VideoCallMsgBean();
        call.setMsgType(BaseMsgBean.MsgType.VIDEOCALL);
        NoticeMsgBean notice = new NoticeMsgBean();
        notice.setMsgType(BaseMsgBean.MsgType.NOTICE);

        send("VIDEO_MESSAGE_BROADCAST", "VIDEO_MESSAGE_BEAN", call, "m1", ChatMode.CHAT);
        send("VIDEO_NOTICE_BROADCAST", "VIDEO_NOTICE_BEAN", notice, "m2", ChatMode.CHAT);
        // Resends m1 with the same ID. The assertions below expect no third announcement and still
        // one stored row.
        send("VIDEO_MESSAGE_BROADCAST", "VIDEO_MESSAGE_BEAN", call, "m1", ChatMode.CHAT);

        assertEquals(2, messages.size());
        assertEquals("m1", ((VideoCallMsgBean) messages.get(0).getParcelable("chatmessage")).getMsgID());
        assertEquals("m2", ((NoticeMsgBean) messages.get(1).getParcelable("chatmessage")).getMsgID());
        // The notice's announcement also carries update and video flags set to true.
        assertTrue(messages.get(1).getBoolean("update") && messages.get(1).getBoolean("video"));
        assertEquals(1, savedRows("m1"));
        assertEquals(1, savedRows("m2"));
    }

    @Test
    public void groupModeMessagesAreDropped() {
        List<Bundle> messages = chatMessages();
        VideoCallMsgBean call = new VideoCallMsgBean();
        call.setMsgType(BaseMsgBean.MsgType.VIDEOCALL);

        // GROUPCHAT mode: nothing is announced and no row is written.
        send("VIDEO_MESSAGE_BROADCAST", "VIDEO_MESSAGE_BEAN", call, "m3", ChatMode.GROUPCHAT);

        assertTrue(messages.isEmpty());
        assertEquals(0, savedRows("m3"));
    }
}
