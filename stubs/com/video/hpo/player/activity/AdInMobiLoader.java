/*
 * Stand-in for the InMobi interstitial loader, an ad network whose SDK is not part of this build.
 * It answers as that network does when it has no ad to give.
 */
package com.video.hpo.player.activity;

public class AdInMobiLoader {

    /** The loaded interstitial, or null when there is no ad: here there never is. */
    public static Object getInterstitialAd() {
        return null;
    }
}
