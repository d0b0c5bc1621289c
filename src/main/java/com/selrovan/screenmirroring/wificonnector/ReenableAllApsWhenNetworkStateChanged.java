package com.selrovan.screenmirroring.wificonnector;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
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
        List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
        if (configurations != null) {
            for (WifiConfiguration configuration : configurations) {
                wifiManager.enableNetwork(configuration.networkId, false);
            }
        }
    }

    /**
     * Indexed by NetworkInfo.DetailedState ordinal: 1 to 3 for the states of a connection in
     * progress, 0 for every other state.
     */
    public static class DetailedStateMap {
        public static int[] indexes = new int[NetworkInfo.DetailedState.values().length];

        static {
            indexes[NetworkInfo.DetailedState.CONNECTING.ordinal()] = 1;
            indexes[NetworkInfo.DetailedState.AUTHENTICATING.ordinal()] = 2;
            indexes[NetworkInfo.DetailedState.OBTAINING_IPADDR.ordinal()] = 3;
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
