/*
 * Tests the web page screen. A plain-text link shared to it is trimmed and loaded into its
 * WebView, while a launch with no type opens a dialog for typing a link. share builds an
 * ACTION_SEND intent and sets the activity up through resume. The tests cover link checking and
 * its error toast, the rate dialog ten seconds after a load, the back key and the leave dialog,
 * and saving the page across recreation.
 */
package com.video.hpo.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.video.hpo.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * setup runs the activity through create to resume, so the shared text has already been
     * checked, and loaded if it is valid, when this returns.
     */
    static ActivityController<WebViewActivity> share(String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup();
    }

    @Test
    public void sharedLinkLoadsOnceThenOneRateDialogAfterTenSeconds() {
        // Spaces on both sides are trimmed, and a link with no scheme is loaded as given.
        WebViewActivity activity = share("  example.com/news ").get();
        assertEquals("example.com/news", shadowOf(activity.webView).getLastLoadedUrl());
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Exactly one dialog has appeared by 10 s, so a single load leads to a single rate dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        Dialog rate = ShadowDialog.getLatestDialog();
        rate.findViewById(R.id.buttonRateNow).performClick();
        assertEquals("market://details?id=com.video.hpo.player", shadowOf(activity).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.buttonRemindMeLater).performClick();
        assertFalse(rate.isShowing());

        // Text that is not a link shows the error toast instead of loading.
        share("not a link").get();
        assertEquals("This link error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoTypeTheTypedLinkDialogLoadsValidLinksAndCancelGoesToMain() {
        // With no type in the intent, setup opens the dialog for typing a link.
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class).setup().get();
        Dialog input = ShadowDialog.getLatestDialog();
        EditText link = input.findViewById(R.id.editTextLink);
        link.setText("no link");
        input.findViewById(R.id.buttonOpenLink).performClick();
        assertEquals("This link error", ShadowToast.getTextOfLatestToast());
        // An invalid link keeps the dialog open and loads nothing.
        assertTrue(input.isShowing());
        assertNull(shadowOf(activity.webView).getLastLoadedUrl());

        link.setText(" https://example.com/a ");
        input.findViewById(R.id.buttonOpenLink).performClick();
        // A valid typed link is trimmed, loaded and closes the dialog, and ten seconds later the
        // rate dialog is shown.
        assertEquals("https://example.com/a", shadowOf(activity.webView).getLastLoadedUrl());
        assertFalse(input.isShowing());
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.buttonRateNow).isShown());

        input.findViewById(R.id.buttonCancel).performClick();
        // Cancel starts MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWalksTheHistoryAndTheBackDialogAsksBeforeLeaving() {
        ActivityController<WebViewActivity> controller = share("https://example.com/a");
        WebViewActivity activity = controller.get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadowOf(activity.webView).setCanGoBack(true);
        // When the page has history, the back key is handled by stepping the WebView back once,
        // and the activity stays open.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Running the looper lets the dialog's click handling finish before finishing is checked:
        // the negative button keeps the activity, and the positive button finishes it.
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        shadowOf(activity.webView).setCanGoBack(false);
        WebViewActivity other = share("https://example.com/b").get();
        // A freshly shared activity's WebView has no history, so the back key finishes it straight
        // away, with no dialog.
        assertTrue(other.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(other.isFinishing());
    }

    @Test
    public void pageStateIsSavedAndRestored() {
        ActivityController<WebViewActivity> controller = share("https://example.com/a");
        // A history entry gives the WebView a state to save; recreate saves the instance state and
        // hands it to the new activity.
        shadowOf(controller.get().webView).pushEntryToHistory("https://example.com/a");
        controller.recreate();
        WebView restored = controller.get().webView;
        assertEquals("https://example.com/a", restored.copyBackForwardList().getCurrentItem().getUrl());

        // A typed page that is restored is not covered by the link dialog again.
        controller = Robolectric.buildActivity(WebViewActivity.class).setup();
        Dialog input = ShadowDialog.getLatestDialog();
        shadowOf(controller.get().webView).pushEntryToHistory("https://example.com/b");
        controller.recreate();
        // The same dialog is still the latest one, so recreating the activity showed no new link
        // dialog.
        assertSame(input, ShadowDialog.getLatestDialog());
    }
}
