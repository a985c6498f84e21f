package com.garnedor.mp.sdk.core.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;
import java.util.Map;

public class BroadcastUtil {

    /**
     * Whether a receiver is registered on this manager for the action; LocalBroadcastManager
     * keeps its receivers by action in the private map mActions.
     */
    public static boolean isRegister(LocalBroadcastManager manager, String action) {
        try {
            // Reads a private field by name. If that field is absent, this throws
            // IllegalStateException.
            Field field = LocalBroadcastManager.class.getDeclaredField("mActions");
            field.setAccessible(true);
            synchronized (field.get(manager)) {
                return ((Map<?, ?>) field.get(manager)).containsKey(action);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sends the action with the extras as a local broadcast.
     */
    public static void sendBroadCast(Context context, String action, Bundle extras) {
        // Delivered only inside this process, to receivers registered on this manager. putExtras
        // copies the bundle's entries into the intent.
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action).putExtras(extras));
    }
}
