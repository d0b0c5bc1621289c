/*
 * Handles two broadcasts for WifiConnectActivity by writing into its fields. Scan results are
 * stored and filtered again. Network-state changes set the static connectionState and
 * successPending. Every broadcast other than scan results ends with a full adapter refresh.
 */
package com.selrovan.screenmirroring.myapplication;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.selrovan.screenmirroring.WifiConnectActivity;

/**
 * Feeds WifiConnectActivity: scan results go through its filter run, so the search text still
 * applies, and network-state changes set the connecting and success counters its adapter reads.
 */
public class WifiConnectReceiver extends BroadcastReceiver {
    final WifiConnectActivity activity;

    public WifiConnectReceiver(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
            activity.scanResultList = activity.wifiManager.getScanResults();
            // Zero delay runs the filter at once. The early return skips the adapter refresh at
            // the end.
            activity.scheduleScan(0L);
            return;
        }
        if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                // 2 reads as connecting; 1 lets the success page open once when it connects.
                WifiConnectActivity.connectionState = 2;
                WifiConnectActivity.successPending = 1;
            } else if (networkInfo != null && networkInfo.isConnected()) {
                WifiConnectActivity.connectionState = 0;
            }
        }
        activity.adapter.notifyDataSetChanged();
    }
}
