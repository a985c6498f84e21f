// Stand-in for the call state of the WebRTC video-call demo (com.nhancv.demo), which no registry serves.
package com.nhancv.demo;

/**
 * The line state: 0 idle, anything else busy.
 */
public class CallStatusUtil {
    private static int callStatus;

    public static int getCallStatus() {
        return callStatus;
    }

    public static void setCallStatus(int status) {
        callStatus = status;
    }
}
