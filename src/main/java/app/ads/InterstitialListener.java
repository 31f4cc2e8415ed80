/*
 * Interstitial ad listener that shows the activity's interstitialAd as soon as it finishes
 * loading. Every other callback, including errors and dismissal, does nothing, so a failed load
 * shows nothing and leaves the screen as it was.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialListener implements InterstitialAdListener {

    public final InterstitialAdActivity activity;

    public InterstitialListener(InterstitialAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError error) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the ad through the activity's interstitialAd field, so that field must hold the ad
        // this listener was attached to.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

    }
}
