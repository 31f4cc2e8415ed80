/*
 * Checks the launch path: the application object is the app's own MyApp, the manifest's launcher
 * is WelcomeActivity, the splash shows a logo with a running scale animation, and after the splash
 * delay, with no ad to show, the main screen starts and the splash finishes.
 */
package com.video.hpo.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.animation.ScaleAnimation;

import com.video.hpo.player.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;


@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void launcherShowsLogoThenMainScreenWhenTheAdHasNoFill() {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        // MyApp.instance is expected to hold the application object Robolectric created.
        assertSame(app, MyApp.instance);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        assertNotNull(welcome.logoView.getDrawable());
        // The animation has already started after setup, while no next activity has been started
        // yet.
        assertTrue(welcome.animation instanceof ScaleAnimation);
        assertTrue(welcome.animation.hasStarted());
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());

        // After the 2-second splash the interstitial is asked for; the ad service answers no fill.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        // Runs the work posted at the 2-second mark, including the handling of the ad service's
        // no-fill answer.
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After starting the main screen, the splash activity is expected to be finishing.
        assertTrue(welcome.isFinishing());
    }
}
