/*
 * Interstitial callbacks for MainActivity: each callback logs under the activity's tag, and a
 * loaded ad is shown at once. Unlike InterstitialLaunchListener, a load error is only logged, so
 * MainActivity simply stays on screen with no ad and no navigation.
 */
package app.ads;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.video.hpo.player.activity.MainActivity;

public class MainActivityAdListener implements InterstitialAdListener {
    public final MainActivity activity;

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(activity.tag, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(activity.tag, "Interstitial ad dismissed.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(activity.tag, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(activity.tag, "Interstitial ad is loaded and ready to be displayed!");
        // show is called on the activity's field rather than on the ad passed in, so
        // activity.interstitialAd has to be the same ad this listener was registered on, or a
        // different ad is shown.
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(activity.tag, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(activity.tag, "Interstitial ad impression logged!");
    }

    public MainActivityAdListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
