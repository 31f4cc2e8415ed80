/*
 * Runnable for the welcome screen that calls WelcomeActivity.loadAd with a callback that opens
 * MainActivity once the ad is dismissed.
 */
package app.welcome;

import android.content.Intent;

import app.ads.InterstitialAdActivity;

import com.video.hpo.player.WelcomeActivity;
import com.video.hpo.player.activity.MainActivity;

public class WelcomeAdLauncher implements Runnable {
    public final WelcomeActivity activity;

    public WelcomeAdLauncher(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WelcomeActivity.loadAd(activity, new AdPrefs() {
            // Opens the main screen once the ad is dismissed.
            @Override
            public void onAdDismissed(InterstitialAdActivity adActivity) {
                // The intent is built from the welcome activity, not from the ad activity passed
                // in. CLEAR_TOP closes any activities above an existing MainActivity in the task
                // before it is shown.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
        });
    }
}
