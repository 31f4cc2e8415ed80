/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), whose real build cannot run under
 * Robolectric. Only the members the app calls; every load answers later, on the main thread, with
 * the error a real SDK gives when it has no ad to give.
 */
package com.facebook.ads;

/** Why a load gave no ad. */
public class AdError {
    /** What a real SDK answers when it has no ad to fill the request with. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
