/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), whose real build cannot run under
 * Robolectric. Only the members the app calls; every load answers later, on the main thread, with
 * the error a real SDK gives when it has no ad to give.
 */
package com.facebook.ads;

/** The SDK's settings: with no ad to serve, none changes anything. */
public class AdSettings {
    public enum IntegrationErrorMode {
        INTEGRATION_ERROR_CRASH_DEBUG_MODE
    }

    public static void addTestDevice(String deviceHash) {
    }

    public static void setTestMode(boolean enabled) {
    }

    public static void setIntegrationErrorMode(IntegrationErrorMode mode) {
    }
}
