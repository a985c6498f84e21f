package com.garnedor.mp.sdk.core.constant;

/**
 * These strings go into request params verbatim, e.g. "mobile" in J_L_0013.
 */
public class SDKConst {
    /** The client's origin, in busy replies and message records. */
    public static final String ORIGIN = "android";
    /** The resource this client stands under, in J_L_0013. */
    public static final String OF_RESOURCE = "mobile";
}
