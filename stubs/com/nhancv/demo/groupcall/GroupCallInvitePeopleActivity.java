// Stand-in for the group call invite screen of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo.groupcall;

import android.app.Activity;

public class GroupCallInvitePeopleActivity extends Activity {
}
