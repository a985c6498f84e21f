// Stand-in for the one-to-one call screen of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo.one2one;

import android.app.Activity;
import android.os.Bundle;

import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;

public class One2OneActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoCallClient.getInstance().setOne2OneCallSessionKey(getIntent().getStringExtra("sessionKey"));
    }
}
