package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.video.hpo.player.activity.PlayerActivity;

/**
 * Shows the player's interstitial once it loads. Load errors and all other events are ignored
 * silently.
 */
public class PlayerAdListener implements InterstitialAdListener {
    public final PlayerActivity activity;

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Interstitial ad failed to load
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial ad is loaded and ready to be displayed
        // Show the ad
        activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    public PlayerAdListener(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
