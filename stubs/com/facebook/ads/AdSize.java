/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), whose real build cannot run under
 * Robolectric. Only the members the app calls; every load answers later, on the main thread, with
 * the error a real SDK gives when it has no ad to give.
 */
package com.facebook.ads;

/** A banner's size. */
public enum AdSize {
    BANNER_HEIGHT_50
}
