/*
 * Self-repeating task that copies the video's playback position into the activity's
 * currentPosition, time label and seek bar. It then reposts itself on the given handler every
 * second until its callbacks are removed.
 */
package app.ads;

import android.os.Handler;

import com.video.hpo.player.activity.VideoPlayActivity;

public class ProgressUpdater implements Runnable {
    public final VideoPlayActivity activity;
    public final Handler handler;

    @Override
    public void run() {
        try {
            activity.currentPosition = activity.videoView.getCurrentPosition();
            activity.currentTimeText.setText(activity.formatTime((long) activity.currentPosition));
            activity.seekBar.setProgress((int) activity.currentPosition);
            handler.postDelayed(this, 1000); // Update every 1 sec
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public ProgressUpdater(VideoPlayActivity videoPlayActivity, Handler handler) {
        this.activity = videoPlayActivity;
        this.handler = handler;
    }
}
