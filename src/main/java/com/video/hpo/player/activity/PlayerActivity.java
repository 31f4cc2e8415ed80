/*
 * Plays one video streamed from the URI in the launching intent's EXTRA_TEXT, using an ExoPlayer
 * instance shown in a full-screen PlayerView, and adds two timed prompts on top. onCreate builds
 * the player and a progressive media source, adds a listener that drives the buffering spinner,
 * and wires a button that switches between portrait and landscape. onStart runs on each return to
 * the foreground and restarts a rate-app countdown. When AppConfig.ENABLED is set, it also
 * restarts an ad countdown whose finish runs a five-second visible countdown before loading an
 * interstitial. onPause and onRestart pause and resume playback, and onDestroy cancels both
 * countdowns before releasing the player.
 */
package com.video.hpo.player.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ads.InterstitialAdActivity;
import app.ads.PlayerAdListener;
import app.config.AppConfig;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.ui.PlayerView;
import com.video.hpo.player.MyApp;
import com.video.hpo.player.R;

public class PlayerActivity extends InterstitialAdActivity {
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public ProgressBar progressBar;
    public ImageView fullscreenButton;
    /**
     * Starts false, so the first click requests landscape and shows the exit icon.
     */
    public boolean isFullscreen = false;
    /**
     * Assigned only when the five-second ad countdown finishes, so it stays null until then.
     */
    public InterstitialAd interstitialAd;
    public LinearLayout countdownLayout;
    public TextView countdownText;
    /**
     * Stays null while AppConfig.ENABLED is false, which is why onStart and onDestroy check it
     * before cancelling.
     */
    public CountDownTimer adTimer;
    public CountDownTimer rateTimer;

    /**
     * Opens this app's store listing, first through the market: URI and, on
     * ActivityNotFoundException, through the https store page. The package name is read from
     * MyApp.instance rather than from context, so MyApp.instance must already be set when this
     * runs.
     */
    public static void openStore(Context context) {
        final String appPackageName = MyApp.instance.getApplicationContext().getPackageName();
        final Uri uri = Uri.parse("market://details?id=" + appPackageName);
        final Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
        // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            // The fallback intent carries no flags, and an ActivityNotFoundException thrown here
            // reaches the caller.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");

        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progress_bar);
        fullscreenButton = findViewById(R.id.bt_fullscreen);
        countdownLayout = findViewById(R.id.layoutCountdown);
        countdownText = findViewById(R.id.tvCountdown);

        // hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // get link video
        Uri uri = Uri.parse(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        // create a new player and link the layout
        DefaultLoadControl defaultLoadControl = new DefaultLoadControl();
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());
        DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(this);
        // The builder takes the adaptive track selector, the default load control and the
        // bandwidth meter made above. The media source is built separately and handed to prepare
        // further down.
        player = new SimpleExoPlayer.Builder(this, renderersFactory).setTrackSelector(trackSelector)
                .setLoadControl(defaultLoadControl).setBandwidthMeter(bandwidthMeter).build();
        // Fetches the video over HTTP and sends "exoplayer_video" as the user agent.
        DefaultHttpDataSourceFactory dataSourceFactory =
                new DefaultHttpDataSourceFactory("exoplayer_video");
        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        // A progressive source reads a single media file rather than an adaptive manifest. The
        // extractors factory picks a container parser by probing the data.
        ProgressiveMediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .createMediaSource(MediaItem.fromUri(uri));
        playerView.setPlayer(player);
        playerView.setKeepScreenOn(true);
        // Both true flags reset the position and the state, so playback starts from the beginning.
        // Because play-when-ready is set on the next line, it begins as soon as enough data is
        // buffered.
        player.prepare(videoSource, true,true);
        player.setPlayWhenReady(true);
        // Only onPlayerStateChanged has a body, and every other callback, errors included, does
        // nothing.
        player.addListener(new Player.EventListener() {
            @Override
            public void onSeekProcessed() {

            }

            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            // Only buffering and ready change the spinner: buffering shows it, ready hides it, and
            // any other state leaves it as it was.
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int state) {
                if (state == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                } else if (state == Player.STATE_READY) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean enabled) {

            }

            @Override
            public void onIsLoadingChanged(boolean loading) {

            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters parameters) {

            }

            @Override
            public void onPositionDiscontinuity(int reason) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {

            }
        });
        // set button click listener to toggle fullscreen mode
        fullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click swaps the icon, the requested orientation and the flag together, so
                // the three stay in step. The layout itself is not resized here.
                if (isFullscreen) {
                    fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen));
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    isFullscreen = false;
                } else {
                    fullscreenButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_fullscreen_exit));
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    isFullscreen = true;
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears play-when-ready, so the player keeps its buffer and position and
        // later resumes where it stopped. The getPlaybackState() result is discarded.
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Playback resumes only here, and Android calls onRestart only after onStop. A pause that
        // never reached onStop leaves play-when-ready false.
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both countdowns are cancelled so their onFinish cannot run after the activity is gone.
        // The null checks cover a timer that was never created.
        if (adTimer != null) {
            adTimer.cancel();
        }
        if (rateTimer != null) {
            rateTimer.cancel();
        }
        // The player is released last, which frees its decoders and network resources, and it is
        // not touched afterwards.
        player.release();
    }

    /**
     * onStart runs on every return to the foreground, so each call cancels the earlier countdowns
     * and starts a new 600,000 ms (10-minute) rate countdown and, when enabled, a new 1,200,000 ms
     * (20-minute) ad countdown. Their ticks do nothing.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (rateTimer != null) {
            rateTimer.cancel();
        }
        if (adTimer != null) {
            adTimer.cancel();
        }
        rateTimer = new CountDownTimer(600000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            // A fresh rate dialog is built each time this timer fires.
            public void onFinish() {
                final Dialog dialog = new Dialog(PlayerActivity.this);
                dialog.setContentView(R.layout.custom_dialog_rateapp);
                final Button rateNow = dialog.findViewById(R.id.buttonRateNow);
                Button rateLate = dialog.findViewById(R.id.buttonRemindMeLater);
                // This blocks only taps outside the dialog; the back key can still cancel it.
                dialog.setCanceledOnTouchOutside(false);
                // The transparent background lets the custom layout's own shape show instead of
                // the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                rateNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rate now opens the store but leaves the dialog on screen.
                        openStore(PlayerActivity.this);
                    }
                });
                rateLate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                // show() is wrapped because the timer can finish after the activity's window is
                // gone, where Android throws, and that error is only logged.
                try {
                    dialog.show();
                } catch (Exception e) {
                    Log.d("ERROR", e.toString());
                }
            }
        }.start();
        // Without braces, the if covers only this assignment, so when ads are disabled adTimer
        // keeps its earlier value.
        if (AppConfig.ENABLED)
            adTimer = new CountDownTimer(1200000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    // The 20-minute finish starts a second countdown of 5,000 ms that shows the
                    // banner and updates its text on each tick. Integer division floors the
                    // remaining time, so 3,990 ms left is shown as 3 seconds.
                    CountDownTimer countAd = new CountDownTimer(5000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            countdownLayout.setVisibility(View.VISIBLE);
                            countdownText.setText("Ads will be displayed after " + millisUntilFinished / 1000 + " seconds");
                        }

                        // Once the banner hides, a new InterstitialAd replaces the field each
                        // time, and its load callbacks go to a PlayerAdListener built with this
                        // activity.
                        public void onFinish() {
                            countdownLayout.setVisibility(View.GONE);
                            interstitialAd = new InterstitialAd(PlayerActivity.this, "YOUR_PLACEMENT_ID");
                            PlayerAdListener adListener = new PlayerAdListener(PlayerActivity.this);
                            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(adListener).build());
                        }
                    };
                    countAd.start();
                }
            }.start();
    }
}
