/*
 * Plays local videos from MainActivity.videos in a VideoView with custom controls, starting at the
 * index passed in the "pos" extra. Setup waits for READ_EXTERNAL_STORAGE: onCreate calls
 * setupPlayer at once when the permission is already granted, and otherwise requests it so that
 * onRequestPermissionsResult calls setupPlayer after a grant. setupPlayer binds the views and
 * wires completion to play the next video, wrapping to index 0 after the last. On each prepare it
 * fills the time labels and the seek bar and starts a progress updater. Button, seek and tap
 * handling go to helper listener objects that receive this activity, and three seconds after
 * creation an interstitial load starts.
 */
package com.video.hpo.player.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.ControlsToggleListener;
import app.ads.HideControlsTask;
import app.ads.InterstitialAdActivity;
import app.ads.InterstitialListener;
import app.ads.NextClickListener;
import app.ads.PlayPauseListener;
import app.ads.PrevClickListener;
import app.ads.ProgressSeekListener;
import app.ads.ProgressUpdater;
import app.ads.VideoItem;

import com.video.hpo.player.R;

public class VideoPlayActivity extends InterstitialAdActivity {

    /**
     * Index into MainActivity.videos of the video now playing. It is set from the "pos" extra in
     * setupPlayer and updated by playVideoAt.
     */
    public int currentIndex = 0;

    public VideoView videoView;
    public ImageView prevButton, nextButton, pauseButton;
    public SeekBar seekBar;
    public TextView currentTimeText, totalTimeText;
    /**
     * Both hold milliseconds as doubles and are filled in onPrepared from the VideoView.
     */
    public double currentPosition, duration;
    public LinearLayout progressLayout;

    public RelativeLayout controlsLayout;
    /**
     * Created in setupPlayer, so it is null until setup has run.
     */
    public Handler hideHandler;
    public boolean controlsVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // Both branches below test this one snapshot. Without the permission, setup is left to
        // onRequestPermissionsResult, and request code 0 matches the code checked there.
        boolean hasPermission = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!hasPermission) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }

        if (hasPermission) {
            setupPlayer();
        }

        // This timer starts whether or not permission was granted. After 3,000 ms it loads an
        // interstitial, and any exception thrown by the load is caught and dropped.
        new CountDownTimer(3000, 1000) {
            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                try {
                    // Load a new interstitial on this activity's own InterstitialAd.
                    InterstitialListener interstitialListener = new InterstitialListener(VideoPlayActivity.this);
                    interstitialAd.loadAd(
                            interstitialAd.buildLoadAdConfig()
                                    .withAdListener(interstitialListener)
                                    .build());
                } catch (Exception e) {
                }
            }
        }.start();
    }

    /**
     * Plays the video at this index of MainActivity.videos. currentIndex is assigned last, so any
     * exception, such as an out-of-range index, is printed and leaves it unchanged.
     */
    public void playVideoAt(int index) {
        try {
            VideoItem item = (VideoItem) MainActivity.videos.get(index);
            videoView.setVideoURI(item.uri);
            videoView.start();
            // After a successful start, the button shows the pause icon.
            pauseButton.setImageResource(R.drawable.ic_pause);
            currentIndex = index;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupPlayer() {

        videoView = findViewById(R.id.videoview);

        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);
        pauseButton = findViewById(R.id.pause);

        seekBar = findViewById(R.id.seekbar);

        currentTimeText = findViewById(R.id.current);
        totalTimeText = findViewById(R.id.total);

        progressLayout = findViewById(R.id.showProgress);

        controlsLayout = findViewById(R.id.relative);

        // Defaults to 0 when the intent has no "pos" extra.
        currentIndex = getIntent().getIntExtra("pos", 0);

        // The handler is created on the main thread, so the tasks posted to it run on the UI
        // thread.
        hideHandler = new Handler();

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Example: with 3 videos, finishing index 2 gives newIndex 3, which is not below
                // the size of 3, so playback wraps to 0. playVideoAt assigns currentIndex again on
                // success.
                int newIndex = currentIndex + 1;

                if (newIndex < MainActivity.videos.size()) {
                    playVideoAt(currentIndex = newIndex);
                } else {
                    playVideoAt(currentIndex = 0);
                }
            }
        });
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Runs every time a video is loaded, including after each completion or skip. Each
                // run resets the labels and the seek bar maximum and posts one more updater on a
                // new handler.
                currentPosition = videoView.getCurrentPosition();
                duration = videoView.getDuration();
                totalTimeText.setText(formatTime((long) duration));
                currentTimeText.setText(formatTime((long) currentPosition));
                // The seek bar works in milliseconds, so its progress maps directly to a VideoView
                // position.
                seekBar.setMax((int) duration);

                Handler durationHandler = new Handler();
                // The first progress update runs 1,000 ms after preparation, and the updater is
                // given its own handler.
                durationHandler.postDelayed(new ProgressUpdater(VideoPlayActivity.this, durationHandler), 1000);
                seekBar.setOnSeekBarChangeListener(new ProgressSeekListener(VideoPlayActivity.this));
            }
        });
        // The listeners are set before this first play so the completion and prepared callbacks
        // also cover the first video.
        playVideoAt(currentIndex);

        prevButton.setOnClickListener(new PrevClickListener(VideoPlayActivity.this));

        nextButton.setOnClickListener(new NextClickListener(VideoPlayActivity.this));

        pauseButton.setOnClickListener(new PlayPauseListener(VideoPlayActivity.this));

        HideControlsTask hideControlsTask = new HideControlsTask(VideoPlayActivity.this);
        // Controls hide 5 seconds after setup. The same task is handed to the toggle listener, and
        // goes through the handler that it cancels.
        hideHandler.postDelayed(hideControlsTask, 5000);

        controlsLayout.setOnClickListener(new ControlsToggleListener(VideoPlayActivity.this, hideControlsTask));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, the one used in onCreate, is handled, and only when the first
        // permission is storage. A denial only shows a toast and leaves setup undone.
        if (requestCode == 0) {
            if (grantResults.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(getApplicationContext(), "Please allow storage permission", Toast.LENGTH_LONG).show();
                } else {
                    setupPlayer();
                }
            }
        }
    }

    /**
     * Example: 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 5 seconds, which is "01:02:05".
     * 65,000 ms has no hours and gives "01:05".
     */
    public String formatTime(long milliseconds) {
        String output;

        // The input must fit in an int, which is about 24.8 days of milliseconds.
        int millis = (int) milliseconds;
        int hours = millis / (1000 * 60 * 60);
        int minutes = (millis / (1000 * 60)) % 60;
        int seconds = (millis % (1000 * 60)) / 1000;

        if (hours > 0) {
            output = String.format("%02d:%02d:%02d", hours, minutes, seconds);

        } else {
            output = String.format("%02d:%02d", minutes, seconds);
        }
        return output;
    }
}
