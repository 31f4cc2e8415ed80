/*
 * Stand-in for the Audience Network ads SDK (com.facebook.ads), whose real build cannot run under
 * Robolectric. Only the members the app calls; every load answers later, on the main thread, with
 * the error a real SDK gives when it has no ad to give.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** A native ad's choices control: a plain view. */
public class AdOptionsView extends LinearLayout {
    public AdOptionsView(Context context, NativeAd nativeAd, NativeAdLayout adLayout) {
        super(context);
    }
}
