/*
 * Refreshes ConnectWifiActivity when a broadcast arrives while Wi-Fi is on, by posting
 * SsidUpdateRunnable; the runnable is handed this receiver and reaches the activity through its
 * field.
 */
package com.selrovan.screenmirroring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives scan results and Wi-Fi state changes for ConnectWifiActivity. While Wi-Fi is on it
 * enables both panels again and shows the current SSID, on the UI thread.
 */
class ConnectWifiReceiver extends BroadcastReceiver {
    final ConnectWifiActivity activity;

    ConnectWifiReceiver(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while Wi-Fi is off change nothing, so the panels keep their
        // state.
        if (activity.wifiManager.isWifiEnabled()) {
            activity.runOnUiThread(new SsidUpdateRunnable(this));
        }
    }
}
