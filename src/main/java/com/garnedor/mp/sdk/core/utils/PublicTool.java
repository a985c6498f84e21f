package com.garnedor.mp.sdk.core.utils;

import java.util.UUID;

public class PublicTool {

    /** A new unique id. */
    public static String generateGUID() {
        // A random UUID of 36 characters, including hyphens.
        return UUID.randomUUID().toString();
    }
}
