/*
 * Seeks the video only when the user lifts a finger off the seek bar. The bar's progress is stored
 * as the activity's currentPosition and passed to seekTo, so dragging alone changes nothing.
 */
package app.ads;

import android.widget.SeekBar;

import com.video.hpo.player.activity.VideoPlayActivity;

public class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final VideoPlayActivity activity;

    public ProgressSeekListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress value is used as the seek position unchanged.
        activity.currentPosition = seekBar.getProgress();
        activity.videoView.seekTo((int) activity.currentPosition);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }
}
