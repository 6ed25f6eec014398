/*
 * Follows the chain of screens from the launch intent, starting each with Host.start and printing
 * its visible text, until a screen starts nothing or hands off outside the app.
 */
package com.galdara.livewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric, as the launcher does (see the README): the launcher
 * activity from the manifest, through Myapp, then each screen it opens, printing what each shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Host.wifi(true);
        Context app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // An intent without a component, or one naming another package such as a share or web
        // intent, ends the walk, since Host.start loads the activity class by name.
        while (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
            Activity screen = Host.start(next);
            System.out.println("Screen: " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
            next = shadowOf(screen).getNextStartedActivity();
        }
    }

    private static void print(View view) {
        // A hidden view hides all its children, so its subtree is skipped; shown text views with
        // text print indented, and groups are walked depth first in child order.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
