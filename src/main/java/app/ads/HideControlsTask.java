/*
 * Hides the player's progress layout and clears the controlsVisible flag, so later code sees the
 * controls as hidden.
 */
package app.ads;

import android.view.View;

import com.video.hpo.player.activity.VideoPlayActivity;

public class HideControlsTask implements Runnable {

    public final VideoPlayActivity activity;

    public HideControlsTask(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.controlsVisible = false;
    }
}
