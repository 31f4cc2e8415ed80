/*
 * Activity that hosts a full-screen interstitial from the Facebook ads SDK. onCreate configures
 * the SDK and creates the ad in the public interstitialAd field, which InterstitialLaunchListener
 * shows once it loads, and onDestroy releases it.
 */
package app.ads;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;

public class InterstitialAdActivity extends AppCompatActivity {
    public static final String TAG = InterstitialAdActivity.class.getSimpleName();
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registers a test device so that it gets test ads.
        AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");

        // Destroys any earlier ad before creating a new one, so at most one InterstitialAd is held
        // at a time.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        // Create the interstitial unit with a placement ID.
        interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
    }

    @Override
    public void onDestroy() {
        // interstitialAd is assigned in onCreate, so it is non-null here unless something clears
        // the field.
        interstitialAd.destroy();
        super.onDestroy();
    }
}
