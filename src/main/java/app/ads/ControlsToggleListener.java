/*
 * Toggles the player's progress bar on each tap. It reads and writes the controlsVisible flag it
 * shares with VideoPlayActivity, and it schedules the supplied hide task on the activity's
 * hideHandler whenever the bar is shown.
 */
package app.ads;

import android.view.View;
import android.widget.LinearLayout;

import com.video.hpo.player.activity.VideoPlayActivity;

public class ControlsToggleListener implements View.OnClickListener{
    public final VideoPlayActivity activity;
    public final Runnable hideRunnable;

    @Override
    public void onClick(View view) {
        activity.hideHandler.removeCallbacks(hideRunnable); // Remove existing callback if any
        // Because pending hides are removed first, each show starts a full 5 s countdown, and each
        // hide leaves no timer waiting.
        if (activity.controlsVisible) {
            activity.progressLayout.setVisibility(View.GONE);
            activity.controlsVisible = false;
        } else {
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.hideHandler.postDelayed(hideRunnable, 5000); // Hide controls after 5 sec delay
            activity.controlsVisible = true;
        }
    }

    public ControlsToggleListener(VideoPlayActivity videoPlayActivity, Runnable hideRunnable) {
        this.activity = videoPlayActivity;
        this.hideRunnable = hideRunnable;
    }
}
