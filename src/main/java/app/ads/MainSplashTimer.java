/*
 * Countdown whose ticks do nothing; when the time given to the constructor runs out, it calls
 * MainActivity.showInterstitial with the held activity.
 */
package app.ads;

import android.os.CountDownTimer;

import com.video.hpo.player.activity.MainActivity;

public class MainSplashTimer extends CountDownTimer {
    public final MainActivity activity;

    public MainSplashTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        MainActivity.showInterstitial(activity);
    }
}
