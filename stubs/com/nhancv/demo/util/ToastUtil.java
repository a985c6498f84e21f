// Stand-in for the toast helper of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
