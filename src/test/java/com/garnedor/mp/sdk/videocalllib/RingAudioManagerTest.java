/*
 * Checks how RingAudioManager turns three inputs into a tone from SoundPoolUtils' pool and
 * vibration: the ringer mode, the ringer vibrate setting and the caller's vibrate flag. It checks
 * this both when ringing starts and when a ringer-mode change is broadcast while ringing. ring
 * sets the audio state and then starts ringing, while heard reads and then resets what was played,
 * so each step is judged on its own. stopRing runs after each test so that no ringing carries into
 * the next.
 */
package com.garnedor.mp.sdk.videocalllib;

import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;

import com.garnedor.mp.sdk.im.R;
import com.garnedor.mp.sdk.videocalllib.util.RingAudioManager;
import com.garnedor.mp.sdk.videocalllib.util.SoundPoolUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shadow below is installed for every AudioManager in these tests, so the vibrate setting that
 * ring stores is there for RingAudioManager to read.
 */
@Config(shadows = RingAudioManagerTest.ShadowVibrateSetting.class)
public class RingAudioManagerTest extends HostTest {

    /** Robolectric's AudioManager keeps no vibrate setting; this one does. */
    @Implements(AudioManager.class)
    public static class ShadowVibrateSetting extends ShadowAudioManager {
        /**
         * One value serves every vibrate type; it starts at 0, which is VIBRATE_SETTING_OFF.
         */
        private int vibrateSetting;

        @Implementation
        protected void setVibrateSetting(int vibrateType, int setting) {
            // vibrateType is ignored, so a later call for any type overwrites the ringer's
            // setting.
            vibrateSetting = setting;
        }

        @Implementation
        protected int getVibrateSetting(int vibrateType) {
            return vibrateSetting;
        }
    }

    @After
    public void stop() {
        // Stops a ring a test left running, so vibration does not carry into the next test.
        RingAudioManager.stopRing();
    }

    /** Starts ringing in the mode; "tone", "vibrate", "tone+vibrate" or "" for what it does. */
    private String ring(int ringerMode, int vibrateSetting, boolean isVibrate) {
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setRingerMode(ringerMode);
        audio.setVibrateSetting(AudioManager.VIBRATE_TYPE_RINGER, vibrateSetting);
        RingAudioManager.startRing(isVibrate);
        return heard();
    }

    private String heard() {
        // The pool is read from SoundPoolUtils' static field, so it must already exist when heard
        // runs, which HostTest's setup provides; its shadow records which resources were played.
        ShadowSoundPool pool = shadowOf((SoundPool) ReflectionHelpers.getStaticField(SoundPoolUtils.class, "soundPool"));
        boolean tone = pool.wasResourcePlayed(R.raw.calling_waiting);
        // Clearing the record means the next heard reports only tones played after this one.
        pool.clearPlayed();
        boolean vibrating = shadowOf(app.getSystemService(Vibrator.class)).isVibrating();
        // Tone plus vibration gives "tone+vibrate", vibration alone gives "vibrate", and neither
        // gives "".
        return (tone ? "tone" : "") + (tone && vibrating ? "+" : "") + (vibrating ? "vibrate" : "");
    }

    @Test
    public void ringFollowsTheRingerMode() {
        // In normal mode the tone plays, with vibration added only when the setting is on and the
        // caller asks for it. In vibrate mode with the setting on, it vibrates without a tone, and
        // only if asked. Silent mode does nothing.
        assertEquals("tone+vibrate", ring(AudioManager.RINGER_MODE_NORMAL, AudioManager.VIBRATE_SETTING_ON, true));
        RingAudioManager.stopRing();
        assertEquals("tone", ring(AudioManager.RINGER_MODE_NORMAL, AudioManager.VIBRATE_SETTING_OFF, true));
        RingAudioManager.stopRing();
        assertEquals("tone", ring(AudioManager.RINGER_MODE_NORMAL, AudioManager.VIBRATE_SETTING_ON, false));
        RingAudioManager.stopRing();
        assertEquals("vibrate", ring(AudioManager.RINGER_MODE_VIBRATE, AudioManager.VIBRATE_SETTING_ON, true));
        RingAudioManager.stopRing();
        assertEquals("", ring(AudioManager.RINGER_MODE_VIBRATE, AudioManager.VIBRATE_SETTING_ON, false));
        assertEquals("", ring(AudioManager.RINGER_MODE_SILENT, AudioManager.VIBRATE_SETTING_ON, true));
    }

    @Test
    public void ringerModeChangeWhileRingingSwitchesToneAndVibration() {
        ring(AudioManager.RINGER_MODE_VIBRATE, AudioManager.VIBRATE_SETTING_OFF, true);
        AudioManager audio = app.getSystemService(AudioManager.class);

        // The mode change reaches RingAudioManager as a broadcast handled on the main looper,
        // hence the idle; switching to silent stops both tone and vibration.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", heard());

        // Back in normal mode the tone plays and vibration resumes, even though the vibrate
        // setting is off; at start that setting held vibration back.
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("tone+vibrate", heard());

        // After stopRing, a later mode change plays and vibrates nothing.
        RingAudioManager.stopRing();
        audio.setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        app.sendBroadcast(new Intent(AudioManager.RINGER_MODE_CHANGED_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", heard());
    }

    @Test
    public void stopRingIsSafeWhenNothingRings() {
        // With no ring running, stopRing must not throw, and nothing is heard.
        RingAudioManager.stopRing();
        assertEquals("", heard());
    }
}
