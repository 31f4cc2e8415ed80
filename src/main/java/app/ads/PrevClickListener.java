/*
 * Moves the player to the previous video, wrapping from index 0 to the last entry of
 * MainActivity.videos, then plays it through playVideoAt.
 */
package app.ads;

import android.view.View;

import com.video.hpo.player.activity.MainActivity;
import com.video.hpo.player.activity.VideoPlayActivity;

public class PrevClickListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public PrevClickListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentIndex > 0) {
            activity.currentIndex--;
        } else {
            // With 3 videos, index 0 becomes 2; an empty list gives -1.
            activity.currentIndex = MainActivity.videos.size() - 1;
        }
        activity.playVideoAt(activity.currentIndex);
    }
}
