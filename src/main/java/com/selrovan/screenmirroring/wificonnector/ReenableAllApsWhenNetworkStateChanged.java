/*
 * Walks the saved Wi-Fi configurations and enables each one. BackgroundService is a started-only
 * service: onBind returns null, so clients cannot bind to it.
 */
package com.selrovan.screenmirroring.wificonnector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import java.util.List;

/**
 * Enables every configured network again once a connection attempt has settled.
 */
public class ReenableAllApsWhenNetworkStateChanged {

    /** Enables each configured network without disabling the others. */
    public static void reenableAllAps(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A null list is skipped, so nothing is enabled.
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                // false is disableOthers, so every other network keeps its state. true would
                // disable all the rest, which the tests check against.
                wifiManager.enableNetwork(configuration.networkId, false);
            }
        }
    }

    public static class BackgroundService extends Service {
        public boolean stopped;

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }
}
