/*
 * Tests the local video player as it is reached from a search result.
 * MainActivityTest.startWithVideos fills the media store with five videos, and tapping the row at
 * position 1 after a search for "Video 5" gives the intent that starts this activity. The single
 * test then checks that next and previous wrap around, that completion moves on, that pause
 * toggles, that the prepared duration and the seek bar work, and that the controls hide on a
 * timer, running main looper time for each timed step.
 */
package com.video.hpo.player.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.video.hpo.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    @Test
    public void tappedSearchResultPlaysAndTheControlsWork() {
        MainActivity main = MainActivityTest.startWithVideos(5);
        main.searchView.setQuery("Video 5", false);
        MainActivityTest.row(main.recyclerView, 1).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf(player.videoView);
        // The path comes from the media store row for the fifth video.
        assertEquals("/sdcard/Movies/v5.mp4", video.getVideoURIString());

        // Next and prev step through every video and wrap at both ends; completion plays the next.
        player.nextButton.performClick();
        // From the last of five videos, next wraps around to v1.
        assertEquals("/sdcard/Movies/v1.mp4", video.getVideoURIString());
        player.prevButton.performClick();
        player.prevButton.performClick();
        // From v1, the first prev wraps to v5 and the second moves to v4.
        assertEquals("/sdcard/Movies/v4.mp4", video.getVideoURIString());
        video.getOnCompletionListener().onCompletion(null);
        // Completion at v4 moves on to v5, the same as pressing next.
        assertEquals("/sdcard/Movies/v5.mp4", video.getVideoURIString());

        // The first click pauses playback and shows the play icon; the second starts it again and
        // shows the pause icon.
        player.pauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
        assertEquals(R.drawable.ic_play, shadowOf(player.pauseButton.getDrawable()).getCreatedFromResId());
        player.pauseButton.performClick();
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals(R.drawable.ic_pause, shadowOf(player.pauseButton.getDrawable()).getCreatedFromResId());

        // Prepared: the total shows; a released seek bar seeks, and the current time follows.
        video.setDuration(65000);
        video.getOnPreparedListener().onPrepared(null);
        // 65000 ms is 1 min 5 s, shown as two-digit minutes and two-digit seconds.
        assertEquals("01:05", player.totalTimeText.getText().toString());
        player.seekBar.setProgress(30000);
        // Calling only the release callback is enough to seek to the bar's progress, in ms.
        shadowOf(player.seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(player.seekBar);
        assertEquals(30000, player.videoView.getCurrentPosition());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After one second of looper time, the current-time text shows the 30000 ms position as
        // 00:30.
        assertEquals("00:30", player.currentTimeText.getText().toString());

        // A tap toggles the controls; shown again at 3 s, they stay past the first timer (5 s)
        // and hide 5 s after that tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.controlsLayout.performClick();
        assertEquals(View.GONE, player.progressLayout.getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        player.controlsLayout.performClick();
        assertEquals(View.VISIBLE, player.progressLayout.getVisibility());
        // The test clock is now at 5.1 s, past the 5 s mark, and the controls still show.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, player.progressLayout.getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // At 8.1 s, more than 5 s after the tap at 3 s, the controls are hidden.
        assertEquals(View.GONE, player.progressLayout.getVisibility());
    }
}
