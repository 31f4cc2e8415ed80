/*
 * Moves the player to the next video in MainActivity.videos, wrapping from the last index back to
 * 0, then plays it through playVideoAt.
 */
package app.ads;

import android.view.View;

import com.video.hpo.player.activity.MainActivity;
import com.video.hpo.player.activity.VideoPlayActivity;

public class NextClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public NextClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With 3 videos, index 1 becomes 2, and index 2 fails this check and becomes 0.
        if (activity.currentIndex < MainActivity.videos.size() - 1) {
            activity.currentIndex++;
        } else {
            activity.currentIndex = 0;
        }
        activity.playVideoAt(activity.currentIndex);
    }
}
