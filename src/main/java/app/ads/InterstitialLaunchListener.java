/*
 * Drives an InterstitialAdActivity through the interstitial's life. It shows the ad as soon as it
 * loads and hands dismissal to the AdPrefs callback given at construction. On a load error it
 * opens MainActivity and finishes the ad activity. The other callbacks only log.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import app.welcome.AdPrefs;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.video.hpo.player.activity.MainActivity;

public class InterstitialLaunchListener implements InterstitialAdListener {
    public final InterstitialAdActivity activity;
    public final AdPrefs dismissHandler;


    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(InterstitialAdActivity.TAG, "Interstitial ad displayed.");
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(InterstitialAdActivity.TAG, "Interstitial ad dismissed.");
        // What happens after the ad closes is decided entirely by the AdPrefs passed in; this
        // listener neither finishes the activity nor starts another screen itself here.
        dismissHandler.onAdDismissed(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(InterstitialAdActivity.TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
        // Going on to MainActivity after any error keeps the launch flow moving when no ad can be
        // shown, and finish removes the ad activity from the back stack.
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        activity.finish();
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        Log.d(InterstitialAdActivity.TAG, "Interstitial ad is loaded and ready to be displayed!");
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
        Log.d(InterstitialAdActivity.TAG, "Interstitial ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
        Log.d(InterstitialAdActivity.TAG, "Interstitial ad impression logged!");
    }

    public InterstitialLaunchListener(InterstitialAdActivity activity, AdPrefs dismissHandler){
        this.activity = activity;
        this.dismissHandler = dismissHandler;
    }
}
