/*
 * Drives the app from its launcher activity through the screens it opens by itself and prints a
 * numbered report for each one. It launches the app, reports the first screen, and clicks the
 * agreement dialog's positive button if a dialog shows. Then, up to five times, it waits for the
 * current activity to finish and takes the one that activity started. report keeps a running count
 * in screens, so each PNG name carries the order in which its screen appeared.
 */
package com.lantator;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command of the README: opens the launcher activity as the host does, accepts the
 * agreement, waits out the countdown, and reports each screen that opened with its texts and a
 * PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Running count of reported screens; it starts at zero for each test instance, so the first
     * report is numbered 1.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + AppRunner.server().url());
        // Fine location is granted before launch, so the app finds the permission already held.
        shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = AppRunner.launch();
        report(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        Dialog agreement = AppRunner.dialog();
        if (agreement != null) {
            report("agreement dialog", agreement.getWindow().getDecorView());
            agreement.findViewById(com.lantator.R.id.dialog_positive).performClick();
        }
        // Follows at most five hand-offs, and stops early once next returns null.
        for (int i = 0; i < 5 && activity != null; i++) {
            final Activity current = activity;
            // The wait result is not checked, so a screen that is still open after 4 s is passed
            // to next anyway.
            AppRunner.waitFor(4000, new AppRunner.Check() {
                @Override
                public boolean done() {
                    return current.isFinishing();
                }
            });
            activity = AppRunner.next(current);
            if (activity != null) {
                report(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
            }
        }
    }

    private void report(String name, View root) throws Exception {
        screens++;
        System.out.println("SCREEN " + screens + ": " + name);
        System.out.println("  texts: " + AppRunner.texts(root));
        // For example, the agreement dialog reported second gives the PNG name 2-agreement_dialog.
        System.out.println("  png:   " + AppRunner.png(root, screens + "-" + name.replace(' ', '_')));
    }
}
