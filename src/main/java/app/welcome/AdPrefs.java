package app.welcome;

import app.ads.InterstitialAdActivity;

/**
 * Decides what follows once the user closes an interstitial that the given activity showed.
 */
public interface AdPrefs {
    void onAdDismissed(InterstitialAdActivity adActivity);
}
