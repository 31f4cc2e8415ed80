/*
 * Application subclass that exposes itself through the static instance and starts the Audience
 * Network ads SDK with test mode turned off.
 */
package com.video.hpo.player;

import android.app.Application;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;

public class MyApp extends Application {
    public static MyApp instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AudienceNetworkAds.initialize(MyApp.this);
        AdSettings.setTestMode(false);
    }
}
