/*
 * Shows short toasts through the application context, so any context or thread may call it.
 */
package com.lantator.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.lantator.application.GlobalApplication;

/**
 * Shows a short toast from any thread.
 */
public class ToastUtils {

    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(GlobalApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        // A toast needs a Looper thread, so off the main thread the runnable is posted to the main
        // looper, and on it the toast shows at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
