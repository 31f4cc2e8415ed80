/*
 * Shows a web page in a WebView with JavaScript, automatically opened windows and media playback
 * without a user gesture enabled. The URL comes from a shared text/plain intent, or from a link
 * the user types into a dialog when the intent has no MIME type, or from state saved in
 * onSaveInstanceState after recreation. The shared and the typed paths both load the URL only
 * after isValidUrl accepts it, and then post a WebViewTask to run ten seconds later. The back key
 * steps through the WebView history before finishing the activity, and static helpers show a rate
 * dialog and open the store listing.
 */
package com.video.hpo.player.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.ads.DialogCancelListener;
import app.ads.InterstitialAdActivity;
import app.ads.WebViewClickListener;
import app.ads.WebViewTask;

import com.facebook.ads.InterstitialAd;
import com.video.hpo.player.MyApp;
import com.video.hpo.player.R;

import java.net.URL;
import java.util.ArrayList;

public class WebViewActivity extends InterstitialAdActivity {
    public WebView webView;
    public InterstitialAd interstitialAd;

    /* This method create and show rate Dialog */
    public static void showRateDialog(final WebViewActivity activity) {
        /* Initialize dialog */
        final Dialog rateDialog = new Dialog(activity);
        rateDialog.setContentView(R.layout.custom_dialog_rateapp);
        final Button rateNow = rateDialog.findViewById(R.id.buttonRateNow);
        Button rateLate = rateDialog.findViewById(R.id.buttonRemindMeLater);
        // Outside taps do not dismiss the dialog, so one of its buttons or the back key closes it.
        rateDialog.setCanceledOnTouchOutside(false);
        rateDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        /* Action for Button Remind me later */
        rateLate.setOnClickListener(new DialogCancelListener(activity, rateDialog));
        // Rate now is handled by WebViewClickListener, and remind-later by DialogCancelListener,
        // which also receives the dialog.
        rateNow.setOnClickListener(new WebViewClickListener(activity));

        /* Show dialog */
        rateDialog.show();
    }

    /**
     * Behaves like PlayerActivity.openStore: it tries the market URI first and falls back to the
     * https store page on ActivityNotFoundException.
     */
    public static void openStore(Context context) {
        final String appPackageName = MyApp.instance.getApplicationContext().getPackageName();
        final Uri uri = Uri.parse("market://details?id=" + appPackageName);
        final Intent gotoMarket = new Intent(Intent.ACTION_VIEW, uri);
        gotoMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(gotoMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Asks before leaving: Yes finishes the activity, No only dismisses the dialog.
     */
    @Override
    public void onBackPressed() {
        AdInMobiLoader.getInterstitialAd();
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Notification");
        alert.setMessage("Do you want to exit the application?");
        DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };
        alert.setPositiveButton(android.R.string.yes, positiveListener);
        DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        };
        alert.setNegativeButton(android.R.string.no, negativeListener);
        alert.setIcon(android.R.drawable.ic_dialog_alert);
        // show() returns at once, and finish runs later from the positive listener.
        alert.create().show();
    }

    @SuppressLint({"SetJavaScriptEnabled", "ResourceType"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        webView = findViewById(R.id.webview);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setWebChromeClient(new WebChromeClient());
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();

        // Saved state takes precedence over the intent, so a recreated activity restores its page
        // instead of handling the shared link again.
        if (savedInstanceState != null) {
            // Restore state
            webView.restoreState(savedInstanceState);
        } else if (type != null) {
            if (Intent.ACTION_SEND.equals(action)) {
                if ("text/plain".equals(type)) {
                    handleSharedText(intent); // Handle text being sent
                } else if (type.startsWith("image/")) {
                    Uri imageUri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                }
            } else if (Intent.ACTION_SEND_MULTIPLE.equals(action) && type.startsWith("image/")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            }
        }

        // With no MIME type nothing was shared, so the user is asked for a link, unless a page was
        // restored.
        if (type == null && webView.copyBackForwardList().getSize() == 0) {
            final Dialog dialogInput = new Dialog(this);
            dialogInput.setContentView(R.layout.custom_diaglog_input_link);
            final EditText editTextInputLink = dialogInput.findViewById(R.id.editTextLink);
            Button buttonCancel = dialogInput.findViewById(R.id.buttonCancel);
            Button buttonOpenLink = dialogInput.findViewById(R.id.buttonOpenLink);
            dialogInput.setCanceledOnTouchOutside(false);
            dialogInput.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            buttonOpenLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trimmed text is checked, and before loading, the settings from onCreate
                    // are applied again together with support for multiple windows.
                    if (isValidUrl(editTextInputLink.getText().toString().trim())) {
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                        webView.setWebChromeClient(new WebChromeClient());
                        // Support for multiple windows is turned on only on these load paths, not
                        // in onCreate.
                        webView.getSettings().setSupportMultipleWindows(true);
                        webView.loadUrl(editTextInputLink.getText().toString().trim());
                        dialogInput.cancel();
                        // Schedule a task to run in 10 seconds
                        new Handler().postDelayed(new WebViewTask(WebViewActivity.this), 10000);
                    } else {
                        Toast.makeText(WebViewActivity.this, "This link error", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel opens MainActivity but does not finish this activity or close the
                    // dialog.
                    startActivity(new Intent(WebViewActivity.this, MainActivity.class));
                }
            });

            dialogInput.show();
        }
    }

    /**
     * Called only for ACTION_SEND with text/plain. A null EXTRA_TEXT and an invalid link each show
     * a toast, and a valid link is loaded after trimming.
     */
    public void handleSharedText(Intent intent) {
        String sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
        if (sharedText != null) {
            if (isValidUrl(sharedText.trim())) {
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                webView.setWebChromeClient(new WebChromeClient());
                webView.getSettings().setSupportMultipleWindows(true);
                webView.loadUrl(sharedText.trim());
                // Schedule a task to run in 10 seconds
                new Handler().postDelayed(new WebViewTask(this), 10000);

            } else {
                Toast.makeText(WebViewActivity.this, "This link error", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(WebViewActivity.this, "Hello huhuhu" + sharedText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks if the url contains a valid URL format.
     * <p>
     * Urls without scheme are also valid, ex: google.com
     *
     * @param url the string url to be tested
     * @return if the url is a valid url or not
     */
    public static boolean isValidUrl(CharSequence url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Patterns.WEB_URL also accepts host names without a scheme. A string it rejects gets a
        // second chance if URLUtil sees an http or https scheme and java.net.URL parses it without
        // throwing.
        boolean isValid = Patterns.WEB_URL.matcher(url).matches();
        if (!isValid) {
            // Appending "" turns the CharSequence into a String.
            String urlString = url + "";
            if (URLUtil.isNetworkUrl(urlString)) {
                try {
                    new URL(urlString);
                    isValid = true;
                } catch (Exception e) {
                }
            }
        }

        return isValid;
    }

    @Override
    public void onDestroy() {
        // The ad object, when set, is destroyed before super.onDestroy runs.
        if (interstitialAd != null)
            interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed here. With history, the WebView goes back one page; otherwise
        // the activity finishes, and returning true tells Android the key was handled.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Pairs with restoreState in onCreate, which checks savedInstanceState before looking at
        // the intent.
        super.onSaveInstanceState(outState);
        // Save the state of the WebView
        webView.saveState(outState);
    }
}
