/*
 * Splash screen that plays a scale animation on the logo, then posts a WelcomeAdLauncher through
 * its own handler after two seconds. loadAd lets other code start an interstitial load on this
 * activity, with an InterstitialLaunchListener built from the given prefs. If posting the launcher
 * throws, MainActivity opens at once instead.
 */
package com.video.hpo.player;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import app.welcome.AdPrefs;
import app.welcome.WelcomeAdLauncher;
import app.ads.InterstitialAdActivity;
import app.ads.InterstitialLaunchListener;

import com.video.hpo.player.activity.MainActivity;

public class WelcomeActivity extends InterstitialAdActivity {

    public ImageView logoView;
    public Animation animation;
    /**
     * Created with the activity, so onDestroy clears the same queue the launcher was posted to.
     */
    public Handler handler = new Handler();

    public static void loadAd(WelcomeActivity activity, AdPrefs prefs) {
        InterstitialLaunchListener listener = new InterstitialLaunchListener(activity, prefs);
        activity.interstitialAd.loadAd(
                activity.interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        logoView = findViewById(R.id.imageViewWelcome);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_anim);
        logoView.startAnimation(animation);

        try {
            // The 2000 ms delay lets the logo animation run before the launcher acts.
            handler.postDelayed(new WelcomeAdLauncher(this), 2000);
        } catch (Exception e) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        // A launch still waiting when the screen goes away is dropped.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
