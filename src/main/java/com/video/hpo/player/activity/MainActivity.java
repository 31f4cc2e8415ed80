/*
 * Lists the device's videos from MediaStore in a RecyclerView whose adapter gets a
 * NativeAdsManager, with a banner, search, bottom navigation and an exit prompt. The list is gated
 * twice. onCreate checks storage read access, and only on a grant, now or in
 * onRequestPermissionsResult, does loadNativeAds run; its listener then calls loadVideos whether
 * the ads loaded or failed. Search builds an adapter over the static searchResults, and an empty
 * query goes back through loadNativeAds. The static videos list is also read by other classes,
 * such as the player's next and previous listeners.
 */
package com.video.hpo.player.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ClearTextListener;
import app.ads.DialogDismissListener;
import app.ads.ExitDialogListener;
import app.ads.LinkSubmitListener;
import app.ads.MainActivityAdListener;
import app.ads.MainSplashTimer;
import app.ads.NoOpDialogListener;
import app.ads.VideoItem;
import app.ads.VideoListAdapter;

import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAdsManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.video.hpo.player.MyApp;
import com.video.hpo.player.R;

import java.net.URL;
import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Placement id given to each InterstitialAd that showInterstitial creates.
     */
    private static final String adUnitId = "YOUR_INTERSTITIAL_PLACEMENT_ID";

    public InterstitialAd interstitialAd;
    public AdView bannerAd;
    public LinearLayout bannerContainer;
    public NativeAdsManager nativeAdsManager;
    /**
     * Set by the native ads listener: true after onAdError, false after onAdsLoaded. loadVideos
     * runs in both cases, so this records only whether ads came back.
     */
    public boolean adFailed;
    /**
     * Static so other classes can index it; loadVideos replaces it with a new list on each call
     * and adds only VideoItem entries, and the search casts every entry to VideoItem.
     */
    public static ArrayList<Object> videos;
    public VideoListAdapter adapter;
    /**
     * Created fresh in each onCreate, then cleared and refilled on every non-empty query.
     */
    public static ArrayList<Object> searchResults; // Arraylist Global variable
    public String tag = "AAA";
    public RecyclerView recyclerView;
    public SearchView searchView;
    /**
     * Set only by onActivityResult for request code 1.
     */
    public Uri videoUri;
    public BottomNavigationView bottomNav;
    /**
     * Returns true only for the videos item, so only that item is shown as selected. The link, web
     * and rate items run their action but leave the selection where it was.
     */
    public BottomNavigationView.OnNavigationItemSelectedListener navListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        public boolean onNavigationItemSelected(MenuItem menuItem) {
            // The video list is this screen; the other items open their dialog or screen over it.
            MainDialogs dialogs = new MainDialogs(MainActivity.this);
            switch (menuItem.getItemId()) {
                case R.id.navigation_link:
                    dialogs.showLinkDialog();
                    break;
                case R.id.navigation_web:
                    startActivity(new Intent(MainActivity.this, WebViewActivity.class));
                    break;
                case R.id.navigation_rate:
                    dialogs.showRateDialog();
                    break;
            }
            return menuItem.getItemId() == R.id.navigation_videos;
        }
    };

    /**
     * The main screen's link and rate dialogs; their listeners reach the screen through activity.
     */
    public static class MainDialogs {
        public final MainActivity activity;

        public MainDialogs(MainActivity activity) {
            this.activity = activity;
        }

        /**
         * Asks for a link, filled in from the clipboard. LinkSubmitListener checks and routes it.
         */
        public void showLinkDialog() {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.custom_diaglog_input_link);
            EditText linkInput = dialog.findViewById(R.id.editTextLink);
            // getClipboardText returns its empty default when there is no text clip, so the field
            // then starts blank.
            linkInput.setText(getClipboardText(activity));
            dialog.findViewById(R.id.buttonClear).setOnClickListener(new ClearTextListener(this, linkInput));
            dialog.findViewById(R.id.buttonCancel).setOnClickListener(new DialogDismissListener(this, dialog));
            dialog.findViewById(R.id.buttonOpenLink).setOnClickListener(new LinkSubmitListener(this, linkInput, dialog));
            // As with the app's other dialogs, only the buttons close it, and the layout's own
            // shape shows.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.show();
        }

        /**
         * Rate now opens the store page; Later only closes the dialog.
         */
        public void showRateDialog() {
            new AlertDialog.Builder(activity)
                    .setTitle("Rate app")
                    .setMessage("Enjoying the app? Please rate it.")
                    .setPositiveButton("Rate now", new ExitDialogListener(this))
                    .setNegativeButton("Later", new NoOpDialogListener(this))
                    .show();
        }
    }

    /**
     * Despite the name, this only creates a new interstitial and starts loading it; any showing is
     * left to MainActivityAdListener. Each call replaces interstitialAd, and onDestroy destroys
     * only the ad held at that time.
     */
    public static void showInterstitial(MainActivity activity) {
        activity.interstitialAd = new InterstitialAd(activity, adUnitId);
        MainActivityAdListener listener = new MainActivityAdListener(activity);
        activity.interstitialAd.loadAd(
                activity.interstitialAd.buildLoadAdConfig()
                        .withAdListener(listener)
                        .build());
    }

    /**
     * Sets up the screen. The video list is not loaded here directly but through loadNativeAds,
     * either now if storage read access is already granted or later from the permission result.
     * The ad settings, the banner and the countdown start whether or not permission is granted.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Reset on each creation, so results from an earlier instance are dropped.
        searchResults= new ArrayList<>();
        MainActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        searchView = findViewById(R.id.searchViewVideo);

        // Request code 0 is the one onRequestPermissionsResult checks for.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        } else {
            loadNativeAds();
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Any non-empty query attaches a new adapter over searchResults. An empty query
                // reloads ads and the full list, so clearing the search brings every video back.
                if (!query.isEmpty()) {
                    // Before loadVideos has run there is no list to filter yet.
                    if (adapter == null) {
                        return false;
                    }
                    // When the current adapter already shows searchResults, this clear empties its
                    // data, so it is notified before the list is refilled.
                    searchResults.clear();
                    adapter.notifyDataSetChanged();

                    // videos holds no ad rows: the adapter places them
                    for (int i = 0; i < videos.size(); i++){
                        VideoItem item=(VideoItem) videos.get(i);
                        // Matching is case-insensitive, by substring, on the trimmed query. A
                        // query of " cat " matches a title "My CAT video".
                        if (item.title.toUpperCase().contains(query.trim().toUpperCase()))
                        {
                            searchResults.add(item);
                        }
                    }
                    // Same RecyclerView setup as in loadVideos, applied again on every keystroke.
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemViewCacheSize(20);
                    recyclerView.setDrawingCacheEnabled(true);
                    recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                    recyclerView.setNestedScrollingEnabled(false);
                    // The new adapter replaces the field, so the next keystroke clears and
                    // notifies this one.
                    adapter = new VideoListAdapter(MainActivity.this, searchResults, nativeAdsManager);
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    // The full list comes back only after the NativeAdsManager listener fires and
                    // calls loadVideos.
                    loadNativeAds();
                }
                // Returning false on both paths leaves the SearchView's default handling in place.
                return false;
            }
        });
        // Integration errors crash the app in debug mode, and the listed device hashes are
        // registered as test devices.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2");
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3");
        // Turns off all StrictMode thread checks, so disk or network work on this thread is not
        // flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        bannerContainer = findViewById(R.id.banner_container);
        bottomNav = findViewById(R.id.nav_view);
        bottomNav.setOnNavigationItemSelectedListener(navListener);
        // A fixed 50 dp banner, added to its container before loading.
        bannerAd = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        bannerContainer.addView(bannerAd);
        bannerAd.loadAd();
        // A 900000 ms (15 minute) countdown that ticks every 1000 ms, started once per creation;
        // MainSplashTimer gets this activity for its callbacks.
        new MainSplashTimer(this, 900000, 1000).start();
    }

    /**
     * Called from the NativeAdsManager listener after ads load or fail, so nativeAdsManager is
     * already set when the adapters are built. It queries every external video, builds a VideoItem
     * per row with the title, a uri from the DATA path and a formatted duration, and replaces the
     * static videos list.
     */
    public void loadVideos() {
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setNestedScrollingEnabled(false);

        // A new list on each call, so entries never pile up across reloads; the first adapter is
        // attached empty while the cursor is read.
        videos = new ArrayList<>();
        adapter = new VideoListAdapter(MainActivity.this, videos, nativeAdsManager);
        recyclerView.setAdapter(adapter);

        ContentResolver contentResolver = getContentResolver();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // A null projection, selection and sort order mean all columns, all rows and the
        // provider's default order.
        Cursor cursor = contentResolver.query(uri, null, null, null, null);

        // A null cursor, or one with no rows, leaves videos empty, but the adapters are still
        // attached.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                @SuppressLint("Range") String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));

                // Below Android Q the duration stays "null". On Q and later it falls back to "0"
                // if reading the column throws. Either way a value that cannot be parsed ends as
                // 00:00 below.
                String duration = "null";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    duration = "0";
                    try {
                        duration = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                    } catch (Exception e) {
                    }
                }
                @SuppressLint("Range") String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                VideoItem item = new VideoItem();
                item.title = title;
                // The DATA column holds a file path, so the resulting Uri has no scheme.
                item.uri = Uri.parse(data);
                try {
                    // For example, "125000" ms formats as "02:05"; a failed parse formats 0 as
                    // "00:00".
                    item.duration = formatDuration(Long.parseLong(duration));
                } catch (Exception e) {
                    item.duration = formatDuration(0);
                }

                videos.add(item);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // A second adapter over the same list replaces the first and is the one given the click
        // listener. The adapter field still points at the first one.
        VideoListAdapter listAdapter = new VideoListAdapter(this, videos, nativeAdsManager);
        recyclerView.setAdapter(listAdapter);
        // The anonymous listener overrides nothing, so a click does only what the interface's own
        // default methods do.
        listAdapter.itemClickListener = new VideoListAdapter.ItemClickListener() {};
    }

    /**
     * Accepts text that matches Android's WEB_URL pattern. Otherwise it accepts only an http or
     * https URL, as judged by URLUtil.isNetworkUrl, that java.net.URL can also parse. Null or
     * empty text gives false.
     */
    public static boolean isValidUrl(CharSequence target) {
        boolean result = false;
        if (TextUtils.isEmpty(target)) {
            result = false;
        } else if (Patterns.WEB_URL.matcher(target).matches()) {
            result = true;
        } else {
            // The concatenation turns any CharSequence into a String for the checks that need one.
            String url = "" + target;
            if (URLUtil.isNetworkUrl(url)) {
                try {
                    new URL(url);
                    result = true;
                } catch (Exception e) {
                    result = false;
                }
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. Both the read and the write grant on the
        // picked uri are persisted.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            videoUri = data.getData();
            getContentResolver().takePersistableUriPermission(videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    /**
     * Returns the text of the first clip item, or an empty string when there is no clip, no first
     * item or no text. Any exception is printed and also gives the empty string.
     */
    public static String getClipboardText(MainActivity activity) {
        String text = "";
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (!(clipboard.getPrimaryClip() == null || clipboard.getPrimaryClip().getItemAt(0) == null || clipboard.getPrimaryClip().getItemAt(0).getText() == null)) {
                text = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Back never closes the screen directly. setCancelable(false) stops back and outside touches
     * from dismissing the prompt, so only OK or Cancel end it. OK sends the user to the home
     * screen and finishes this activity; Cancel changes nothing.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Notification !!!");
        builder.setMessage("Exit app ???");
        builder.setCancelable(false);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(startMain);
                MainActivity.this.finish();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.show();
    }

    /**
     * Each ad is released only if it was created; interstitialAd stays null unless
     * showInterstitial ran.
     */
    @Override
    public void onDestroy() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial shows a long toast and leaves the list unloaded. Only a grant goes on to
        // load.
        if (requestCode == 0 && grantResults.length > 0 && permissions[0].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                Toast.makeText(getApplicationContext(), "Please allow storage permission", Toast.LENGTH_LONG).show();
                return;
            }
            loadNativeAds();
        }
    }

    /**
     * Creates a new NativeAdsManager on each call, replacing the old one, and loads the video list
     * once the ad load ends either way, so the list appears even when ads fail.
     */
    public final void loadNativeAds() {
        // The 5 is the number of native ads requested.
        nativeAdsManager = new NativeAdsManager(this, "YOUR_NATIVE_PLACEMENT_ID", 5);
        nativeAdsManager.loadAds();
        nativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                MainActivity.this.adFailed = false;
                MainActivity.this.loadVideos();
            }

            @Override
            public void onAdError(AdError adError) {
                MainActivity.this.adFailed = true;
                MainActivity.this.loadVideos();
            }
        });
    }

    /**
     * Opens this app's store page, first with a market: link and, if no app handles it, with the
     * web store URL. The package name comes from MyApp.instance, so the Application must already
     * be created. NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT with
     * MULTIPLE_TASK opens it as a separate task.
     */
    public static void rateApp(Context context) {
        String appPackageName = MyApp.instance.getApplicationContext().getPackageName();
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));

        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds, and drops the hours field when it is
     * zero. For example, 3725000 ms gives "01:02:05" and 65000 ms gives "01:05". The long is cast
     * to int first, so values above Integer.MAX_VALUE, about 24.8 days, wrap.
     */
    public String formatDuration(long durationMs) {
        int millis = (int) durationMs;
        int seconds = millis % 60000 / 1000;
        // Minutes wrap at 60 because whole hours are counted separately.
        int minutes = millis / 60000 % 60;
        int hours = millis / 3600000;
        String duration;

        if (hours > 0) {
            duration = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            duration = String.format("%02d:%02d", minutes, seconds);
        }

        return duration;
    }
}
