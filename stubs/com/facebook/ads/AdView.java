/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), whose real build cannot run under
 * Robolectric. Only the members the app calls; every load answers later, on the main thread, with
 * the error a real SDK gives when it has no ad to give.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner: a plain, empty view, since no load gives it an ad. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
