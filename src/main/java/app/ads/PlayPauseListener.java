/*
 * Toggles playback of the activity's video view on each click and swaps the button icon to match.
 * A playing video pauses and shows the play icon; a paused one starts and shows the pause icon.
 */
package app.ads;

import android.view.View;
import android.widget.ImageView;

import com.video.hpo.player.R;
import com.video.hpo.player.activity.VideoPlayActivity;

public class PlayPauseListener implements View.OnClickListener {

    public final VideoPlayActivity activity;

    public PlayPauseListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.pauseButton.setImageResource(R.drawable.ic_play);
        } else {
            activity.videoView.start();
            activity.pauseButton.setImageResource(R.drawable.ic_pause);
        }
    }
}
