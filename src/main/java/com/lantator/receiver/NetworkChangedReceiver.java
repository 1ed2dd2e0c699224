/*
 * Turns each connectivity broadcast it receives into exactly one call to onNetSuccess or onNetFail
 * on the listener, if one is set. Below API 21 it queries the Wi-Fi and mobile NetworkInfo
 * separately and reports success if either is connected. From API 21 up it defers to
 * isNetworkConnected, which looks only at the active network. Without a listener each broadcast is
 * ignored.
 */
package com.lantator.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

/**
 * 网络状态变化广播
 */
public class NetworkChangedReceiver extends BroadcastReceiver {
    private final String TAG = "NetworkChangedReceiver";
    /**
     * Stays null until setOnReceiverListener is called, so every notification checks it first.
     */
    private OnReceiverListener mOnReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        int apiVersion = Build.VERSION.SDK_INT;
        // Per-type getNetworkInfo(int) lookups are used only before LOLLIPOP (API 21).
        if (apiVersion < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // With both NetworkInfo objects present, any connected type reports success. A device
            // without one of the two radios has a null NetworkInfo for it, and the other decides.
            if (wifiNetworkInfo != null && mobileNetworkInfo != null) {
                // Three of the four combinations call onNetSuccess. Only Wi-Fi and mobile both
                // disconnected reaches onNetFail. For example, Wi-Fi off and mobile on takes the
                // third branch and reports success.
                if (wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                    // 当前连接的是wifi和数据
                    if (mOnReceiverListener != null) {
                        mOnReceiverListener.onNetSuccess();
                    }
                } else if (wifiNetworkInfo.isConnected() && !mobileNetworkInfo.isConnected()) {
                    // 当前连接的是wifi
                    if (mOnReceiverListener != null) {
                        mOnReceiverListener.onNetSuccess();
                    }
                } else if (!wifiNetworkInfo.isConnected() && mobileNetworkInfo.isConnected()) {
                    // 当前连接的是数据
                    if (mOnReceiverListener != null) {
                        mOnReceiverListener.onNetSuccess();
                    }
                } else {
                    if (mOnReceiverListener != null) {
                        mOnReceiverListener.onNetFail();
                    }
                }
            } else if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()
                    || mobileNetworkInfo != null && mobileNetworkInfo.isConnected()) {
                // Since && binds tighter than ||, the condition above reads as (Wi-Fi present and
                // connected) or (mobile present and connected).
                if (mOnReceiverListener != null) {
                    mOnReceiverListener.onNetSuccess();
                }
            } else {
                if (mOnReceiverListener != null) {
                    mOnReceiverListener.onNetFail();
                }
            }
        } else {
            // The newer path tests isAvailable on the active network, while the older path tests
            // isConnected per type.
            if (isNetworkConnected(context)) {
                if (mOnReceiverListener != null) {
                    mOnReceiverListener.onNetSuccess();
                }
            } else {
                if (mOnReceiverListener != null) {
                    mOnReceiverListener.onNetFail();
                }
            }
        }
    }

    public void setOnReceiverListener(OnReceiverListener onReceiverListener) {
        mOnReceiverListener = onReceiverListener;
    }

    /**
     * Static, so callers can use it without a receiver instance. It returns false for a null
     * context, a missing ConnectivityManager or no active network. Otherwise it returns the active
     * network's isAvailable.
     */
    public static boolean isNetworkConnected(Context context) {
        //api21以上判断网络连接的方式
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = null;
            if (mConnectivityManager != null) {
                mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            }
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    /**
     * For each broadcast, exactly one of these two methods is called when a listener is set.
     */
    public interface OnReceiverListener {
        void onNetSuccess();

        void onNetFail();

    }
}
