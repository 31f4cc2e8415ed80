/*
 * Tests of MainActivity's bottom-navigation actions and result handling, all on activities built
 * by MainActivityTest.startWithVideos. The link item opens an input dialog prefilled from the
 * clipboard, with clear and cancel buttons, an error dialog for bad input, and routing of accepted
 * text to PlayerActivity or WebViewActivity. Other tests cover the web item, the rate dialog, the
 * web fallback of each store opener and the keeping of a picked document.
 */
package com.video.hpo.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import com.video.hpo.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {

    /**
     * Selects the link item, types into the newest dialog and taps open; it returns the input
     * dialog so the caller can check whether it closed.
     */
    static Dialog submitLink(MainActivity activity, String link) {
        activity.bottomNav.setSelectedItemId(R.id.navigation_link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editTextLink)).setText(link);
        dialog.findViewById(R.id.buttonOpenLink).performClick();
        return dialog;
    }

    @Test
    public void linkDialogStartsFromTheClipboardAndRoutesEachLink() {
        MainActivity activity = MainActivityTest.startWithVideos(1);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is filled before the dialog opens, since the field is expected to start
        // with its text.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://example.com/a"));
        activity.bottomNav.setSelectedItemId(R.id.navigation_link);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText link = dialog.findViewById(R.id.editTextLink);
        assertEquals("https://example.com/a", link.getText().toString());
        // Clear empties the field; Cancel then dismisses the dialog.
        dialog.findViewById(R.id.buttonClear).performClick();
        assertEquals("", link.getText().toString());
        dialog.findViewById(R.id.buttonCancel).performClick();
        assertFalse(dialog.isShowing());

        // Bad input leaves the input dialog open and shows a separate error dialog over it;
        // cancelling that starts nothing.
        Dialog input = submitLink(activity, "not a link");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(input.isShowing());
        assertNotSame(input, error);
        error.findViewById(R.id.buttonCancel).performClick();
        assertFalse(error.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // This input, after trimming, is expected to close the dialog and open PlayerActivity with
        // the trimmed text as EXTRA_TEXT.
        assertFalse(submitLink(activity, "  http://127.0.0.1:8080/clip.mp4 ").isShowing());
        Intent player = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://127.0.0.1:8080/clip.mp4", player.getStringExtra(Intent.EXTRA_TEXT));

        // Text without a scheme goes instead to WebViewActivity as an ACTION_SEND share of type
        // text/plain, again trimmed.
        submitLink(activity, " example.com/page ");
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(Intent.ACTION_SEND, web.getAction());
        assertEquals("text/plain", web.getType());
        assertEquals("example.com/page", web.getStringExtra(Intent.EXTRA_TEXT));

        // The web item opens WebViewActivity directly, with no type, unlike the shared link.
        activity.bottomNav.setSelectedItemId(R.id.navigation_web);
        Intent typed = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), typed.getComponent().getClassName());
        assertNull(typed.getType());
    }

    @Test
    public void rateDialogOpensTheStorePageOrJustCloses() {
        MainActivity activity = MainActivityTest.startWithVideos(1);
        activity.bottomNav.setSelectedItemId(R.id.navigation_rate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button of the rate dialog starts nothing.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.bottomNav.setSelectedItemId(R.id.navigation_rate);
        // The positive button starts a market-scheme view of this app's page, read from the
        // application's record of started activities.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("market://details?id=com.video.hpo.player",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
    }

    @Test
    public void eachStorePageFallsBackToTheWebWhenNoAppHandlesMarket() {
        // A plain activity is enough, since the three store openers are static methods that take
        // any activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String web = "https://play.google.com/store/apps/details?id=com.video.hpo.player";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
        // checkActivities(true) makes a start with no handler throw ActivityNotFoundException;
        // only the web page is resolvable, so the market start fails and each opener is expected
        // to fall back to the web page.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity.rateApp(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        PlayerActivity.openStore(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
        WebViewActivity.openStore(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aPickedDocumentIsKeptWithAPersistedGrant() {
        MainActivity activity = MainActivityTest.startWithVideos(1);
        Uri picked = Uri.parse("content://docs/video/7");
        // A result for request code 2 is ignored, as is a cancelled result for code 1, so videoUri
        // stays null after both.
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(picked));
        activity.onActivityResult(1, Activity.RESULT_CANCELED, new Intent().setData(picked));
        assertNull(activity.videoUri);
        // An OK result for code 1 keeps the document's uri and is expected to persist a grant that
        // includes write access.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, activity.videoUri);
        assertEquals(picked, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertTrue(activity.getContentResolver().getPersistedUriPermissions().get(0).isWritePermission());
    }
}
