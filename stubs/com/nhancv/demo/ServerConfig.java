// Stand-in for the media-server settings of the WebRTC video-call demo (com.nhancv.demo).
package com.nhancv.demo;

/**
 * Keeps the video, STUN and TURN server addresses that calls would connect to.
 */
public class ServerConfig {
    public static String videoService;
    public static String stunService;
    public static String turnService;

    public static void initServer(String video, String stun, String turn) {
        videoService = video;
        stunService = stun;
        turnService = turn;
    }
}
