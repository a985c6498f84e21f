/*
 * Loads one call-waiting sound into a shared SoundPool on the ring stream and plays it in a loop
 * or stops it. The id of the playing stream is kept in a static field between the play and stop
 * calls. init must have run before playing or stopping, because both use soundPool directly.
 */
package com.garnedor.mp.sdk.videocalllib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;
import android.util.SparseIntArray;

import com.garnedor.mp.sdk.im.R;

public class SoundPoolUtils {
    private static boolean inited = false;

    private static SoundPool soundPool;

    private static SparseIntArray soundMap = new SparseIntArray();
    /*最大同时并发10个*/
    private static final int MAX_STREAMS = 10;

    //铃声
    public static final int CALL_WAITING = 3;
    /**
     * 语音播放id
     **/
    private static int callPlayingId = -1;


    /**
     * 语音初始化
     **/
    public static void init(Context context) {
        // A null context or a repeat call returns early, so the pool is built and the sound loaded
        // only once.
        if (context == null || inited) return;

        soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_RING, 0);
        // SoundPool.load works asynchronously, so playing straight after init may stay silent
        // until loading finishes.
        soundMap.append(CALL_WAITING, soundPool.load(context, R.raw.calling_waiting, 1));
        inited = true;

        Log.e("-------","铃声加载完成");
    }

    public static void playCallWaitingAudio() {
        // Loop -1 repeats until stopped, at full volume on both channels and normal rate.
        // SoundPool returns 0 when playback fails.
        callPlayingId = soundPool.play(soundMap.get(CALL_WAITING), 1, 1, 0, -1, 1);
        Log.e("--------","播放铃声："+callPlayingId);
    }

    public static void stopCallWaitingAudio() {
        soundPool.stop(callPlayingId);
        callPlayingId = -1;
    }

}
