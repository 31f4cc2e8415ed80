/*
 * Runs the app headlessly the way a launcher would and prints what each screen shows. start builds
 * the activity named by the package's launch intent, prints it, advances the main looper past the
 * splash delay, then builds whichever activity that screen started and prints it too. print writes
 * the activity's class name and title and hands the window's decor view to printTexts, which walks
 * the view tree depth-first.
 */
package com.video.hpo.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Not a test: the README's start command. Starts the app as Android does (MyApp, then the
 * manifest's launcher activity), runs it past the 2-second splash and prints each screen shown
 * with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Asking the package manager for the launch intent makes the run use the manifest's
        // launcher entry rather than a fixed activity class.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, intent).setup().get();
        print(welcome);
        // The first call advances the fake clock 2000 ms so the delayed splash work runs; the
        // second runs anything that work posted for the same moment.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        System.out.println("welcome screen finishing: " + welcome.isFinishing());
        try {
            // The target is loaded by name from the started intent so any activity class can be
            // built; asSubclass throws ClassCastException if the class is not an Activity.
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity main = Robolectric.buildActivity(screen, next).setup().get();
            ShadowLooper.idleMainLooper();
            print(main);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("screen: " + activity.getClass().getSimpleName() + " \"" + activity.getTitle() + "\"");
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Returning on anything not VISIBLE skips the whole subtree, for both INVISIBLE and GONE
        // views.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field prints its hint instead, so blank inputs still show what they ask
            // for.
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
            }
        }
        // Only containers are descended into; a TextView is not a ViewGroup, so it ends a branch.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
