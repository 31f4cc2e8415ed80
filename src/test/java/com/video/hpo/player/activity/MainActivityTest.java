/*
 * Tests of MainActivity against a fake media store: MediaStoreProvider.install(count) fills it
 * with count videos, and startWithVideos grants storage permission before building so the list
 * loads at once. The tests cover the video list with its ad rows, the permission request flow,
 * search, ad timing and the exit dialog. videos and searchResults are read as static fields of
 * MainActivity.
 */
package com.video.hpo.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.VideoItem;

import com.facebook.ads.AdView;
import com.video.hpo.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Permission is granted before build so the activity loads without asking; the looper idle
     * runs the posted loading work.
     */
    static MainActivity startWithVideos(int count) {
        MediaStoreProvider.install(count);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Measure specs of 0 are UNSPECIFIED; laying out into a 1000 by 5000 frame binds enough rows
     * for the lookup to find them.
     */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        return list.findViewHolderForAdapterPosition(position);
    }

    static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = row(list, position);
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEveryVideoWithAdRowsEveryFifthPosition() {
        MainActivity activity = startWithVideos(5);
        assertEquals(5, MainActivity.videos.size());
        RecyclerView list = activity.recyclerView;
        // Five videos give 7 items: ad rows (view type 1) at positions 0 and 5, with videos 1 to 4
        // at positions 1 to 4 and video 5 at position 6.
        assertEquals(7, list.getAdapter().getItemCount());
        assertEquals(1, list.getAdapter().getItemViewType(0));
        assertEquals(1, list.getAdapter().getItemViewType(5));
        assertEquals("Video 1", rowText(list, 1, R.id.title));
        // Durations are expected as hours:minutes:seconds for video 1 and as minutes:seconds for
        // video 5.
        assertEquals("01:02:05", rowText(list, 1, R.id.duration));
        assertEquals("Video 4", rowText(list, 4, R.id.title));
        assertEquals("Video 5", rowText(list, 6, R.id.title));
        assertEquals("01:05", rowText(list, 6, R.id.duration));
        assertEquals("/sdcard/Movies/v5.mp4", ((VideoItem) MainActivity.videos.get(4)).uri.toString());
        // The store's cursor is expected to be closed once loading ends.
        assertTrue(MediaStoreProvider.cursor.isClosed());
    }

    @Test
    public void storagePermissionIsAskedForThenADenialToastsAndAGrantLoads() {
        // Without a granted permission the activity is expected to request it on creation, with
        // request code 0.
        MediaStoreProvider.install(2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(0, request.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Text typed before the list loads finds nothing to filter yet.
        activity.searchView.setQuery("Video", false);

        // A denial shows a long toast and never builds the list, so recyclerView stays null.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        assertEquals("Please allow storage permission", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
        assertNull(activity.recyclerView);

        // Granting afterwards loads the list: 2 videos plus the ad row at position 0 make 3 items.
        activity.onRequestPermissionsResult(0, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void searchShowsEachMatchOnceAndEmptyTextShowsTheWholeList() {
        MainActivity activity = startWithVideos(6);
        activity.searchView.setQuery("cartoon", false);
        // With no match not even the ad row at position 0 remains.
        assertEquals(0, activity.recyclerView.getAdapter().getItemCount());

        // The query is expected to match after trimming and ignoring case, giving the ad row plus
        // "Video 6".
        activity.searchView.setQuery(" VIDEO 6 ", false);
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        assertEquals("Video 6", rowText(activity.recyclerView, 1, R.id.title));

        // A query that matches every title yields the full list in the same order, each video
        // once.
        activity.searchView.setQuery("video", false);
        assertEquals(6, MainActivity.searchResults.size());
        assertEquals(MainActivity.videos, MainActivity.searchResults);

        // Clearing the text restores the whole list: 6 videos plus ad rows at 0 and 5 make 8.
        activity.searchView.setQuery("", false);
        ShadowLooper.idleMainLooper();
        assertEquals(8, activity.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void bannerShowsAndAnInterstitialIsAskedForFifteenMinutesIn() {
        MainActivity activity = startWithVideos(1);
        // The first child of bannerContainer is expected to be the banner ad view right after
        // start.
        assertTrue(activity.bannerContainer.getChildAt(0) instanceof AdView);
        // Fake time: no interstitial at 14 minutes, one at 15.
        ShadowLooper.idleMainLooper(14, TimeUnit.MINUTES);
        assertNull(activity.interstitialAd);
        ShadowLooper.idleMainLooper(1, TimeUnit.MINUTES);
        assertNotNull(activity.interstitialAd);
    }

    @Test
    public void backAsksFirstAndOnlyOkGoesHome() {
        MainActivity activity = startWithVideos(1);
        // Back opens a non-cancelable confirmation instead of leaving at once.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Notification !!!", shadowOf(dialog).getTitle());
        assertEquals("Exit app ???", shadowOf(dialog).getMessage());
        assertFalse(shadowOf(dialog).isCancelable());
        // The negative button just closes the dialog: the activity keeps running and starts
        // nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        // The positive button starts a home-category intent and finishes the activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(activity.isFinishing());
    }
}
