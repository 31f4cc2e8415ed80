/*
 * Tests the streaming player screen under Robolectric by serving a byte array from a local HTTP
 * server and starting the activity with that server's URL as its EXTRA_TEXT. play starts the
 * server and sets up the activity, and waitFor alternates real sleeps with main looper time so the
 * player's background threads and its main-thread callbacks both move forward. stopServer stops
 * the server after each test, so each test must call play before it ends. The tests cover the
 * spinner, the fullscreen toggle, pause and release over the lifecycle, a body that cannot be
 * played, and the timed rate dialog and ad countdown.
 */
package com.video.hpo.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;
import com.video.hpo.player.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    /**
     * Set by play and stopped after every test, so each test gets its own server on its own port.
     */
    HttpServer server;

    /** Serves the bytes on this machine and starts the player on their link. */
    ActivityController<PlayerActivity> play(byte[] body) throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back to build the link;
        // a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip", exchange -> {
            // The exact body length goes out as the content length, and closing the response
            // stream ends the exchange.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:" + server.getAddress().getPort() + "/clip");
        // setup runs the activity through create, start, resume and visible, so the player is
        // already built and preparing when this returns.
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /** Lets the player's threads run until it reaches the state. */
    static void waitFor(PlayerActivity activity, int state) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then runs 20 ms of main looper time, for at
        // most 200 rounds, about 4 s, before the assertion reports the state reached.
        for (int i = 0; i < 200 && activity.player.getPlaybackState() != state; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertEquals(state, activity.player.getPlaybackState());
    }

    /** A quarter second of 8 kHz 16-bit mono silence as a WAV file. */
    static byte[] wav() {
        // 8000 samples/s × 2 bytes each is 16000 bytes/s, so 4000 data bytes last 0.25 s; the
        // bytes after the 44-byte header stay zero, which is silence.
        int data = 4000;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        // The RIFF size 36 + data is the file length minus the 8 bytes before it; the fmt fields
        // are PCM (1), one channel, 8000 Hz, 16000 bytes/s, block align 2 and 16 bits.
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data);
        return b.array();
    }

    @After
    public void stopServer() {
        // A delay of 0 closes the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void streamsTheLinkWithSpinnerFullscreenAndPause() throws Exception {
        ActivityController<PlayerActivity> controller = play(wav());
        PlayerActivity activity = controller.get();
        assertEquals(activity.player, activity.playerView.getPlayer());
        // The clip can pass READY before a poll sees it; ENDED comes only after READY, and only
        // READY hides the spinner that the layout and BUFFERING show.
        waitFor(activity, Player.STATE_ENDED);
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Each click flips the state: the first gives landscape with the exit icon, the second
        // gives portrait with the enter icon.
        activity.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen_exit, shadowOf(activity.fullscreenButton.getDrawable()).getCreatedFromResId());
        activity.fullscreenButton.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_fullscreen, shadowOf(activity.fullscreenButton.getDrawable()).getCreatedFromResId());

        // Pause and stop clear playWhenReady, and restart sets it again.
        controller.pause().stop();
        assertFalse(activity.player.getPlayWhenReady());
        controller.restart();
        assertTrue(activity.player.getPlayWhenReady());
        // Leaving the screen releases the player.
        controller.stop().destroy();
        assertEquals(Player.STATE_IDLE, activity.player.getPlaybackState());
    }

    @Test
    public void unreadableBytesLeaveTheSpinnerShowing() throws Exception {
        // Eight arbitrary bytes are not a playable format, so playback fails back to IDLE without
        // ever reaching READY.
        PlayerActivity activity = play(new byte[] {1, 2, 3, 4, 5, 6, 7, 8}).get();
        waitFor(activity, Player.STATE_IDLE);
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
    }

    @Test
    public void rateDialogAfterTenMinutesThenTheAdCountdownAtTwenty() throws Exception {
        ActivityController<PlayerActivity> controller = play(wav());
        PlayerActivity activity = controller.get();
        // Back in front after a minute: the countdowns count from then.
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        controller.pause().stop().restart().resume();
        // All times from here on count from the resume above: the rate dialog is the latest dialog
        // once ten minutes have passed.
        ShadowLooper.idleMainLooper(10, TimeUnit.MINUTES);
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.buttonRateNow).performClick();
        // Rate now starts a view intent for the app's store page.
        assertEquals("market://details?id=com.video.hpo.player", shadowOf(activity).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.buttonRemindMeLater).performClick();
        assertFalse(rate.isShowing());

        ShadowLooper.idleMainLooper(9, TimeUnit.MINUTES);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        // At 19 min 6 s after the resume, no interstitial has been created yet.
        assertNull(activity.interstitialAd);
        ShadowLooper.idleMainLooper(55, TimeUnit.SECONDS);
        // At 20 min 1 s the countdown is showing, with a single digit from 0 to 4 left.
        assertEquals(View.VISIBLE, activity.countdownLayout.getVisibility());
        assertTrue(activity.countdownText.getText().toString().matches("Ads will be displayed after [0-4] seconds"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // By 20 min 6 s the countdown is hidden and an interstitial exists.
        assertEquals(View.GONE, activity.countdownLayout.getVisibility());
        assertNotNull(activity.interstitialAd);
    }
}
