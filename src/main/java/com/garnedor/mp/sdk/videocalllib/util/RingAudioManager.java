/*
 * Plays the incoming-call alert as sound, vibration or both, chosen from the device ringer mode.
 * startRing picks the output for the current mode and then listens for ringer-mode changes. On
 * each change, handleRingMode stops both outputs and restarts whichever the new mode allows.
 * stopRing stops both outputs and removes the listener. Sound is delegated to SoundPoolUtils,
 * which must be initialised before ringing starts. The vibrator and receiver are static, so all
 * callers share one ring at a time, and startRing and stopRing lock on the class.
 */
package com.garnedor.mp.sdk.videocalllib.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;

import com.garnedor.mp.sdk.core.client.SDKInit;

public class RingAudioManager {
    private static MediaPlayer mMediaPlayer;
    private static Vibrator vibrator;

    /**
     * Reacts to ringer mode changes while ringing: registered by startRing, unregistered by stopRing.
     */
    private static BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.RINGER_MODE_CHANGED_ACTION.equals(intent.getAction())) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                handleRingMode(audioManager.getRingerMode());
            }
        }
    };

    /**
     * Example: a switch to vibrate mode gives vibration only, normal mode gives sound plus
     * vibration, and silent or any other mode leaves both off.
     */
    private static void handleRingMode(int mode) {
        // Both outputs are stopped first so that a mode change never leaves the previous sound or
        // vibration running next to the new one.
        stopAlarm();
        stopVibrate();
        switch (mode) {
            case AudioManager.RINGER_MODE_VIBRATE:
                startVibrate();
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                startAlarm();
                startVibrate();
                break;
            default:
                break;
        }
    }

    private static void ringerModeListener() {
        SDKInit.getContext().registerReceiver(broadcastReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
    }

    private static void unregisterRingerModeListener() {
        try {
            SDKInit.getContext().unregisterReceiver(broadcastReceiver);
        } catch (IllegalArgumentException e) {
            // 未注册，没有在响铃
        }
    }

    private static Uri getSystemDefaultRingtoneUri() {
        return RingtoneManager.getActualDefaultRingtoneUri(SDKInit.getContext(), RingtoneManager.TYPE_RINGTONE);
    }


    /**
     * 开始响铃
     */
    private static void startAlarm() {
        SoundPoolUtils.playCallWaitingAudio();
    }

    /**
     * 停止响铃
     */
    private static void stopAlarm() {
        SoundPoolUtils.stopCallWaitingAudio();
    }

    /**
     * 开始震动
     */
    private static void startVibrate() {
        // Fetched lazily, and kept so stopVibrate can cancel the same instance.
        if (null == vibrator) {
            vibrator = (Vibrator) SDKInit.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
        // With vibrate(long[], int), the array alternates off and on durations starting with a
        // delay: wait 1000 ms, then vibrate 1400 ms. Repeat index 0 loops the 2400 ms cycle until
        // cancel is called.
        long[] timings = {1000, 1400};
        vibrator.vibrate(timings, 0);
    }

    /**
     * 停止震动
     */
    private static void stopVibrate() {
        // stopVibrate can run before any vibration has started, for example from stopRing or
        // handleRingMode, when vibrator is still null.
        if (null != vibrator) {
            vibrator.cancel();
        }
    }

    /**
     * 根据手机铃声状态 选择 铃声 或者 震动
     */
    public static synchronized void startRing(boolean isVibrate) {
        AudioManager vol = (AudioManager) SDKInit.getContext().getSystemService(Context.AUDIO_SERVICE);
        switch (vol.getRingerMode()) {
            case AudioManager.RINGER_MODE_VIBRATE:
                if (isVibrate)
                    //震动
                    startVibrate();
                break;
            case AudioManager.RINGER_MODE_SILENT:
                //无声
                break;
            case AudioManager.RINGER_MODE_NORMAL:
                Log.e("---------",vol.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER)+"：不震动=0;震动=1；仅在静音模式下震动=2");
                //正常
                if (vol.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_OFF) {//震动设置=关
                    startAlarm();
                } else if (vol.getVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER) == AudioManager.VIBRATE_SETTING_ONLY_SILENT) {//震动设置=仅静音
                    startAlarm();
                } else {//震动设置=震动
                    startAlarm();
                    if (isVibrate)
                        startVibrate();
                }
                break;
        }
        // The listener is registered in every mode, including silent, so a later switch to normal
        // or vibrate mode starts the alert mid-ring.
        ringerModeListener();
    }

    public static synchronized void stopRing() {
        // Safe to call when nothing is playing: stopAlarm then passes the -1 stream id to
        // SoundPool.stop.
        stopAlarm();
        stopVibrate();
        unregisterRingerModeListener();

    }

}
