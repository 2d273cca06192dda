/*
 * Exposes the app's custom push-message permission name as a compile-time string constant.
 */
package com.elsanix.treasure;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.elsanix.treasure.permission.JPUSH_MESSAGE";
    }
}
