// Stand-in for the group call screen of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo.groupcall;

import android.app.Activity;
import android.os.Bundle;

import com.garnedor.mp.sdk.videocalllib.client.VideoCallClient;

public class GroupCallActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoCallClient.getInstance().setGroupCallSessionKey(getIntent().getStringExtra("sessionKey"));
    }
}
