/*
 * Entry point for one-to-one and group video calls: static methods start, answer, refresh or end
 * calls by opening routed screens or driving the call presenters, and gate new calls on the shared
 * status from CallStatusUtil, where 0 is treated as idle and any other value as busy. When busy,
 * incoming calls are answered with a refusal sent as a local broadcast. A singleton instance owns
 * the local broadcast receiver, which stores video-call and notice messages through the IM client
 * and forwards call status lists to the backend over MPHttpClient. initVideoCall should run before
 * any call so that receiver, the Smack secret-key provider, ring sounds and media servers are set
 * up.
 */
package com.garnedor.mp.sdk.videocalllib.client;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garnedor.mp.sdk.core.bean.ChatMode;
import com.garnedor.mp.sdk.core.callback.HttpCallback;
import com.garnedor.mp.sdk.core.callback.ResultCallback;
import com.garnedor.mp.sdk.core.client.SDKInit;
import com.garnedor.mp.sdk.core.constant.SDKConst;
import com.garnedor.mp.sdk.core.net.MPHttpClient;
import com.garnedor.mp.sdk.core.net.model.Request;
import com.garnedor.mp.sdk.core.utils.BroadcastUtil;
import com.garnedor.mp.sdk.core.utils.DateUtil;
import com.garnedor.mp.sdk.core.utils.PublicTool;
import com.garnedor.mp.sdk.core.utils.log.LogUtil;
import com.garnedor.mp.sdk.im.bean.BaseMsgBean;
import com.garnedor.mp.sdk.im.bean.EventMsgBean;
import com.garnedor.mp.sdk.im.bean.IMsgBean;
import com.garnedor.mp.sdk.im.bean.NoticeMsgBean;
import com.garnedor.mp.sdk.im.bean.VideoCallMsgBean;
import com.garnedor.mp.sdk.im.client.IMClient;
import com.garnedor.mp.sdk.videocalllib.constant.VideoCallConst;
import com.garnedor.mp.sdk.videocalllib.net.VideoCallBIDConstant;
import com.garnedor.mp.sdk.videocalllib.util.RingAudioManager;
import com.garnedor.mp.sdk.videocalllib.util.SoundPoolUtils;
import com.nhancv.demo.CallStatusUtil;
import com.nhancv.demo.ServerConfig;
import com.nhancv.demo.application.BaseApplication;
import com.nhancv.demo.groupcall.GroupCallPresenter;
import com.nhancv.demo.one2one.One2OnePresenter;
import com.nhancv.demo.util.ToastUtil;

import io.reactivex.android.MainThreadDisposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.provider.ProviderManager;

public class VideoCallClient {
    private static final Object LOCK = new Object();
    private static volatile VideoCallClient instance;

    /**
     * Session keys held on the singleton through the setters below; no method in this class reads
     * them, since the static call methods take session keys as arguments.
     */
    private String one2OneCallSessionKey;
    private String groupCallSessionKey;

    private VideoCallClient() {

    }

    /**
     * Double-checked locking; instance is volatile, so no thread sees it before construction
     * finishes.
     */
    public static VideoCallClient getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new VideoCallClient();
                }
            }
        }
        return instance;
    }

    /**
     * Prepares only the ring sound pool, using the SDK context; initVideoCall does the same step
     * with the application context plus the rest of the setup.
     */
    public void init(int ringResId){
        // 初始化播放铃声
        SoundPoolUtils.init(SDKInit.getContext());
    }

    public interface HttpRequestResponse {
        void run(HashMap<String, String> hashMap);

        void onFalse();
    }

    /**
     * 发起一对一视频
     *
     * @param peerId           与自己聊天的id
     * @param peerName         与自己聊天人名字
     * @param videoCallEnabled 判断是否需要摄像头
     */
    public static void one2OneVideoCall(String peerId, String peerName, boolean videoCallEnabled) {
        // A nonzero call status means a call is already in progress, so a new outgoing call is
        // refused with a toast and nothing else changes.
        if (CallStatusUtil.getCallStatus() != 0) {
            ToastUtil.showShortToast(SDKInit.getContext(), "请稍后拨打");
            return;
        }
        // Marked busy before navigating, so another outgoing call or an incoming ring during the
        // launch is turned away. The screen gets a new GUID as session key and OPERATION 0 marks
        // this side as the caller; FLAG_ACTIVITY_NEW_TASK is required because ARouter starts the
        // activity here without an Activity context.
        CallStatusUtil.setCallStatus(1);
        //启动视频通讯页面
        ARouter.getInstance().build("/videocall/one2OneActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("peerId", peerId)
                .withString("peerName", peerName)
                .withBoolean("videoCallEnabled", videoCallEnabled)
                .withString("sessionKey", PublicTool.generateGUID())
                .withInt("OPERATION", 0)
                .navigation();
    }

    /**
     * 视频通话 视频呼入
     *
     * @param sessionKey       视频id
     * @param peerId           视频通话呼入人id
     * @param peerName         视频呼入人name
     * @param videoCallEnabled 是否开启视频
     */
    public static void one2OneVideoRing(String sessionKey, String peerId, String peerName, boolean videoCallEnabled) {
        // When busy, the incoming call is declined twice over: the presenter sends a busy reply to
        // the caller, and a refuse message is broadcast locally as VIDEO_MSG, which videoReceiver
        // hands to setMsg to store it through the IM client.
        if (CallStatusUtil.getCallStatus() != 0) {
            { //当前呼叫状态忙
                //当前已在通话中，收到视频呼叫时自动回复忙
                One2OnePresenter.getInstance(SDKInit.getApplication()).busyCall(peerId);
                // 消息拒绝
                VideoCallMsgBean msg = new VideoCallMsgBean();
                msg.setVideoStatus(VideoCallMsgBean.VideoStatus.VIDEOSTATUS_REFUSE);
                // The message type and body text follow the requested media: video when
                // videoCallEnabled is true, audio otherwise.
                if (videoCallEnabled) {
                    msg.setVideoType(VideoCallMsgBean.VideoType.VIDEOTYPE_VIDEO);
                    msg.setBody("[视频通话]");
                } else {
                    msg.setVideoType(VideoCallMsgBean.VideoType.VIDEOTYPE_AUDIO);
                    msg.setBody("[语音通话]");
                }
                // The incoming session key ties the refusal to the call being declined; the
                // current user is both inputer and sender, and the caller is the receiver.
                msg.setKey(sessionKey);
                msg.setInputer(SDKInit.getUser().getUid()); //当前用户id
                msg.setMsgTime(DateUtil.getCurrentTime());
                msg.setReceiverCode(peerId); //呼入人id
                msg.setSenderCode(SDKInit.getUser().getUid()); //当前用户id
                msg.setSenderName(SDKInit.getUser().getName()); //当前用户name
                msg.setReceiverName(peerName); //呼入人name
                msg.setResource(SDKConst.ORIGIN); //客户端
                msg.setMsgType(BaseMsgBean.MsgType.VIDEOCALL);
                msg.setStatus(BaseMsgBean.Status.RECEIVEING);
                // CHAT mode together with the VIDEOCALL type is what setMsg needs to store the
                // message; in any other mode it would be dropped there.
                msg.setMode(ChatMode.CHAT);
                msg.setMsgID(PublicTool.generateGUID());
                msg.setRead(BaseMsgBean.Read.ISREAD);
                msg.setCompName(SDKInit.getUser().getCompName());
                msg.setCompID(SDKInit.getUser().getCompId());
                Intent intentMessage = new Intent(VideoCallConst.VIDEO_MSG);
                intentMessage.putExtra(VideoCallConst.VIDEO_MSG_BEAN, msg);
                // Delivery depends on videoReceiver having been registered by
                // registerVideoBroadCastReceiver; otherwise nothing handles this broadcast.
                LocalBroadcastManager.getInstance(SDKInit.getContext()).sendBroadcast(intentMessage);
            }
            return;
        }
        // Not busy: mark busy and open the same screen as an outgoing call, but with the caller's
        // session key and OPERATION 1 so the screen acts as the callee.
        CallStatusUtil.setCallStatus(1);
        ARouter.getInstance().build("/videocall/one2OneActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("peerId", peerId)
                .withString("peerName", peerName)
                .withBoolean("videoCallEnabled", videoCallEnabled)
                .withString("sessionKey", sessionKey)//当前通话的sessionKey
                .withInt("OPERATION", 1)//主被叫标识
                .navigation();
    }

    /**
     * 一对一视频通话业务接口 视频停止
     */
    public static void one2OneVideoDisconnect(String one2OneActivitySessionKey, String sessionKey) {
        // Acts only while a call is in progress; MainThreadDisposable.dispose runs onDispose on
        // the main thread, directly if already there and otherwise posted to it, so the presenter
        // is always touched from the main thread.
        if (CallStatusUtil.getCallStatus() != 0) {
            new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    // Only a call whose session key matches the one held by the one-to-one screen
                    // is ended; a null or different screen key leaves the current call running,
                    // for example a hang-up that names an earlier call.
                    if (one2OneActivitySessionKey != null && one2OneActivitySessionKey.equals(sessionKey)) {
                        RingAudioManager.stopRing();
                        One2OnePresenter.getInstance(SDKInit.getApplication()).disconnect(false);
                    }
                }
            }.dispose();
        }
    }

    /**
     * 视频通话业务接口 多人视频通话初始化
     *
     * @param roomId    多人id
     * @param roomName  多人name
     * @param videoType 视频类型（未使用）
     */
    public static void groupCallInitiate(String roomId, String roomName, int videoType) {
        // Refused while another call is active, like an outgoing one-to-one call.
        if (CallStatusUtil.getCallStatus() != 0) {
            ToastUtil.showShortToast(SDKInit.getContext(), "请稍后拨打");
            return;
        }
        // The invite list starts with only the current user, as the initiator; the invite screen
        // opens with operation 0 for the initiator and a maxCount of 8.
        ArrayList<String> invitedPeople = new ArrayList<>();
        invitedPeople.add(SDKInit.getUser().getUid()); //mId
        ARouter.getInstance().build("/videocall/groupCallInvitePeopleActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withStringArrayList("invitedPeople", invitedPeople) //发起人
                .withInt("operation", 0) //发起人主叫标识
                .withString("roomId", roomId)   //多人id
                .withString("roomName", roomName)
                .withString("title", "发起群通话")
                .withInt("maxCount", 8)   //多人通讯最多人数
                .navigation();
    }

    /**
     * 多人视频通话 用户呼叫被接收
     *
     * @param groupCallActivitySessionKey
     * @param sessionKey
     * @param roomId
     * @param roomName
     * @param initiatorId   发起人id
     * @param initiatorName 发起人name
     * @param videoType
     */
    public static void groupCallBeInitiated(String groupCallActivitySessionKey, String sessionKey, String roomId, String roomName, String initiatorId, String initiatorName, int videoType) {
        // While busy, a notice for the session already shown in the group screen is ignored, since
        // it is the call in progress.
        if (CallStatusUtil.getCallStatus() != 0) {
            if (groupCallActivitySessionKey != null && groupCallActivitySessionKey.equals(sessionKey)) {
                return;
            }
            //当前已在通话中，有视频发起时自动回复忙
            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                    .getInstance(BaseApplication.getInstance());
            // Any other group call is refused: the list is sent as VIDEO_NOTIFY, and videoReceiver
            // posts it unchanged as the NOTIFYVIDEO request parameters, holding the session key,
            // the refuse status, the value 1, the current user id and the client origin in that
            // order.
            ArrayList<String> params = new ArrayList<>();
            params.add(sessionKey);
            params.add("VIDEOS_REFUSE");
            params.add("1");
            params.add(SDKInit.getUser().getUid());
            params.add(SDKConst.ORIGIN);
            // LocalBroadcastManager keeps a single instance per process, so the manager got from
            // BaseApplication reaches the receiver registered with the application.
            Intent intent = new Intent(VideoCallConst.VIDEO_NOTIFY);
            intent.putExtra(VideoCallConst.VIDEO_GROUP_PARAMS, params);
            localBroadcastManager.sendBroadcast(intent);
            return;
        }
        // Busy is set before the member lookup, which is asynchronous, so another incoming call
        // during the request is refused instead of racing this one.
        CallStatusUtil.setCallStatus(1);

        getRoomMember(sessionKey,new ResultCallback<HashMap<String,String>>(){
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(HashMap<String, String> invitedPeople) {
                // Joins only if the current user is among the room members returned for this
                // session; for example members {u1, u2} with current user u2 open the group screen
                // as incoming, while current user u3 falls through and the status goes back to
                // idle.
                for (Map.Entry<String, String> entry : invitedPeople.entrySet()) {
                    String key = entry.getKey();
                    if (SDKInit.getUser().getUid().equals(key)) {
                        groupCallStart(sessionKey,invitedPeople,roomId,roomName,initiatorId,initiatorName,VideoCallConst.GROUP_CALL_INCOMING);
                        return;
                    }
                }
                CallStatusUtil.setCallStatus(0);
            }

            @Override
            public void onError(Exception e) {
                // A failed lookup also releases the busy status, so later calls are not blocked.
                CallStatusUtil.setCallStatus(0);
            }
        });

    }

    /**
     * 跳转群通话页面
     * @param sessionKey
     * @param invitedPeople
     * @param roomId
     * @param roomName
     * @param initiatorId
     * @param initiatorName
     * @param operation
     */
    public static void groupCallStart(String sessionKey,HashMap<String, String> invitedPeople,String roomId, String roomName, String initiatorId, String initiatorName, int operation){
        // Sets busy without checking it first, so calling it from groupCallBeInitiated, which
        // already set it, changes nothing there.
        CallStatusUtil.setCallStatus(1);
        ARouter.getInstance().build("/videocall/groupCallActivity")
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .withString("sessionKey", sessionKey)
                .withSerializable("invitedPeople", invitedPeople) //多人通讯人员
                .withInt("operation", operation)  //多人通话operation： 1 接收人被动， 0 发起人主动。
                .withString("roomId", roomId)   //多人id
                .withString("roomName", roomName)//多人name
                .withString("mId", SDKInit.getUser().getUid())
                .withString("initiatorId", initiatorId)   //发起人id
                .withString("initiatorName", initiatorName) //发起人 name
                .navigation();
    }

    /**
     * 多人成员发生变化
     */
    public static void groupCallRefreshParticipant(){

        // Refreshes the group screen's participant views on the main thread, only while a call is
        // in progress.
        if (CallStatusUtil.getCallStatus() != 0) {
            new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    GroupCallPresenter.getInstance(SDKInit.getApplication()).refreshViews();
                }
            }.dispose();
        }
    }

    /**
     * 查询群聊成员
     * @param videoId
     * @param callback
     */
    public static void getRoomMember(String videoId,ResultCallback<HashMap<String,String>> callback) {

        // Posts GETVIDEOMEMBER with the video id as the only parameter and reports through
        // callback: onStart is passed through, and errors from the HTTP layer reach onError
        // unchanged.
        Request request = new Request(SDKInit.getContext());
        request.setBusinessID(VideoCallBIDConstant.GETVIDEOMEMBER);
        List<String> params = new ArrayList<String>();
        params.add(videoId);
        request.setParams(params);
        MPHttpClient.getInstance().post(request, new HttpCallback<List<Map<String, String>>>() {
            public void onStart() {
                callback.onStart();
            }

            @Override
            public void onSuccess(List<Map<String, String>> body) {
                // Rows become a userId to userName map; a repeated userId keeps the last row's
                // name, so rows (u1, A) and (u1, B) give {u1=B}. Any exception in the loop, such
                // as from a null body, goes to onError instead of onSuccess.
                HashMap<String, String> hashMap = new HashMap<>();

                try {
                    for (Map<String, String> map : body) {
                        hashMap.put(map.get("userId"), map.get("userName"));
                    }
                    callback.onSuccess(hashMap);
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.onError(e);
                }

            }

            public void onError(Exception e) {
                callback.onError(e);
            }
        });
    }

    /**
     * 通过sessionKey 多人通话挂断离开通话
     * @param sessionKey
     */
    public static void groupCallDisconnect(String sessionKey){
        // Leaves the group call for the given session key on the main thread, only while a call is
        // in progress; matching the key is left to GroupCallPresenter.disconnectBySessionKey.
        if (CallStatusUtil.getCallStatus() != 0) {
            new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    GroupCallPresenter.getInstance(SDKInit.getApplication()).disconnectBySessionKey(sessionKey);
                }
            }.dispose();
        }
    }

    /**
     * 断开当前通话
     */
    public static void videoCallDisconnect(){
        // Ends whatever call is active without checking session keys: the ring stops and both the
        // one-to-one and the group presenter are told to disconnect, on the main thread.
        if (CallStatusUtil.getCallStatus() != 0) {
            new MainThreadDisposable() {
                @Override
                protected void onDispose() {
                    RingAudioManager.stopRing();
                    One2OnePresenter.getInstance(SDKInit.getApplication()).disconnect(false);
                    GroupCallPresenter.getInstance(SDKInit.getApplication()).disconnect();
                }
            }.dispose();
        }
    }

    /**
     * 视频通话初始化
     * @param application
     * @param videoService
     * @param stunService
     * @param turnService
     */
    public void initVideoCall(Application application,String videoService,String stunService,String turnService){
        // Registers the receiver and the Smack secret-key provider first, then loads ring sounds
        // and passes the video, STUN and TURN server addresses to ServerConfig.
        registerVideoBroadCastReceiver(application);
        // 初始化播放铃声
        SoundPoolUtils.init(application.getApplicationContext());
        ServerConfig.initServer(videoService, stunService, turnService);
    }

    //注册视频通讯后台广播接收器
    public void registerVideoBroadCastReceiver(Application application) {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(application);
        // The guard checks only VIDEO_NOTICE; all four actions share one filter and one receiver,
        // so a repeated call does not register videoReceiver again, which would deliver each
        // broadcast twice.
        if (!BroadcastUtil.isRegister(localBroadcastManager, VideoCallConst.VIDEO_NOTICE)) {
            IntentFilter mIntentFilter = new IntentFilter();
            mIntentFilter.addAction(VideoCallConst.VIDEO_NOTICE);
            mIntentFilter.addAction(VideoCallConst.VIDEO_MSG);
            mIntentFilter.addAction(VideoCallConst.VIDEO_START_END);
            mIntentFilter.addAction(VideoCallConst.VIDEO_NOTIFY);
            localBroadcastManager.registerReceiver(videoReceiver, mIntentFilter);
        }

        // Registered on every call, outside the guard; Smack then parses incoming mpSecretKey
        // elements of that namespace into MpExtension objects through MpExtensionProvider.
        ProviderManager.addExtensionProvider(MpExtension.NAME,
                MpExtension.NAME_SPACE,
                new MpExtensionProvider());
    }

    //视频通讯后台广播接收器
    public BroadcastReceiver videoReceiver = new BroadcastReceiver() {
        // Created once with the singleton, so registerVideoBroadCastReceiver always registers the
        // same receiver object. Each action reads its own extra and acts only when that extra has
        // the expected type; a missing or mistyped extra is ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            switch (intent.getAction()) {
                // Both message actions end in setMsg, which then decides by the bean's mode and
                // type rather than by the action.
                case VideoCallConst.VIDEO_MSG:
                    Parcelable parcelableExtra = intent.getParcelableExtra(VideoCallConst.VIDEO_MSG_BEAN);
                    if (parcelableExtra != null && parcelableExtra instanceof VideoCallMsgBean) {
                        setMsg((VideoCallMsgBean) parcelableExtra);
                    }
                    break;
                case VideoCallConst.VIDEO_NOTICE:
                    Parcelable parcelableExtra1 = intent.getParcelableExtra(VideoCallConst.VIDEO_NOTICE_BEAN);
                    if (parcelableExtra1 != null && parcelableExtra1 instanceof NoticeMsgBean) {
                        setMsg((NoticeMsgBean) parcelableExtra1);
                    }
                    break;
                // Both status actions post the broadcast list as the request parameters,
                // unchanged; they differ only in business id, STARTENDVIDEO here and NOTIFYVIDEO
                // below.
                case VideoCallConst.VIDEO_START_END: //提交后台数据接口
                    Serializable serializableExtra = intent.getSerializableExtra(VideoCallConst.VIDEO_GROUP_PARAMS);
                    if (serializableExtra != null && serializableExtra instanceof ArrayList) {
                        netVideoStatus(VideoCallBIDConstant.STARTENDVIDEO, (ArrayList<String>) serializableExtra);
                    }
                    break;
                case VideoCallConst.VIDEO_NOTIFY://提交后台数据接口
                    Serializable serializableExtra1 = intent.getSerializableExtra(VideoCallConst.VIDEO_GROUP_PARAMS);
                    if (serializableExtra1 != null && serializableExtra1 instanceof ArrayList) {
                        netVideoStatus(VideoCallBIDConstant.NOTIFYVIDEO, (ArrayList<String>) serializableExtra1);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    //接收视频通讯消息
    private void setMsg(BaseMsgBean msgBean) {
        // Only CHAT-mode messages are handled; other modes are dropped without storing or
        // rebroadcasting.
        if (msgBean.getMode() == ChatMode.CHAT) {
            // The cast follows the message type, so a bean's msgType must match its class:
            // VIDEOCALL for VideoCallMsgBean, NOTICE for NoticeMsgBean.
            if (msgBean.getMsgType() == BaseMsgBean.MsgType.VIDEOCALL) {
                // The boolean result, not the callback, decides what happens next; the callback
                // methods are left empty.
                boolean isSave = IMClient.chatManager().sendVideoCallMessage((VideoCallMsgBean) msgBean, new HttpCallback<IMsgBean>() {
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(IMsgBean imsgBean) {
                    }

                    public void onError(Exception e) {
                    }
                });

                // When the IM client reports the message as saved, it is passed on through
                // BroadcastUtil.sendBroadCast under the name chatmessage, with a bundle holding
                // the bean and the update and video flags set to true; a failed broadcast is only
                // logged.
                if (isSave) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("chatmessage", msgBean);
                    bundle.putBoolean("update", true);
                    bundle.putBoolean("video", true);
                    try {
                        BroadcastUtil.sendBroadCast(BaseApplication.getInstance(), "chatmessage", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (msgBean.getMsgType() == BaseMsgBean.MsgType.NOTICE) {
                // Same flow for notices: store through the IM client, then rebroadcast the same
                // bundle only if saved.
                boolean isSave = IMClient.chatManager().sendNoticeMessage((NoticeMsgBean) msgBean, new HttpCallback<IMsgBean>() {
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(IMsgBean imsgBean) {
                    }

                    public void onError(Exception e) {
                    }
                });
                if (isSave) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("chatmessage", msgBean);
                    bundle.putBoolean("update", true);
                    bundle.putBoolean("video", true);
                    try {
                        BroadcastUtil.sendBroadCast(BaseApplication.getInstance(), "chatmessage", bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    //通知后台视频通话状态
    private void netVideoStatus(String businessId, ArrayList<String> params) {
        // Fire-and-forget status report: the response and any error are ignored, so a failed post
        // is neither retried nor reported.
        Request request = new Request(SDKInit.getContext());
        request.setBusinessID(businessId);
        request.setParams(params);
        MPHttpClient.getInstance().post(request, new HttpCallback<Boolean>() {
            public void onStart() {

            }

            @Override
            public void onSuccess(Boolean body) {
            }

            public void onError(Exception e) {
            }
        });
    }

    /**
     * 通知后台当前用户在Android端进入视频通话
     */
    public void videoCallLoginOnAndroid(String sessionKey, ChatMode chatMode) {
        // Parameters go in this order: session key, the VIDEO_ING event, the chat mode, the
        // current user id and OF_RESOURCE.
        Request request = new Request(SDKInit.getContext());
        request.setBusinessID(VideoCallBIDConstant.VIDEOCALL_LOGIN_ON_ANDROID);
        List<String> params = new ArrayList<String>();
        params.add(sessionKey);
        // Enum ordinals go out as decimal strings, so ordinal 2 becomes "2" and reordering
        // EventType or ChatMode constants changes what the backend receives; a null chatMode
        // throws before anything is posted.
        params.add(EventMsgBean.EventType.VIDEO_ING.ordinal()+"");
        params.add(chatMode.ordinal()+"");
        params.add(SDKInit.getUser().getUid());
        params.add(SDKConst.OF_RESOURCE);
        request.setParams(params);
        MPHttpClient.getInstance().post(request, new HttpCallback<Boolean>() {
            // Every outcome is only logged, at error level; nothing is returned to the caller.
            public void onStart() {
                LogUtil.e("videocall:videoCallLoginOnAndroid->onStart");
            }

            @Override
            public void onSuccess(Boolean body) {
                LogUtil.e("videocall:videoCallLoginOnAndroid");
            }

            public void onError(Exception e) {
                LogUtil.e("videocall:" + (e != null ? e.getMessage() : "videoCallLoginOnAndroid->onError"));
            }
        });
    }


    public String getOne2OneCallSessionKey() {
        return one2OneCallSessionKey;
    }

    public void setOne2OneCallSessionKey(String one2OneCallSessionKey) {
        this.one2OneCallSessionKey = one2OneCallSessionKey;
    }

    public String getGroupCallSessionKey() {
        return groupCallSessionKey;
    }

    public void setGroupCallSessionKey(String groupCallSessionKey) {
        this.groupCallSessionKey = groupCallSessionKey;
    }
}
