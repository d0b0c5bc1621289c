/*
 * Classifies a scan result's security by looking for fixed markers in its capabilities string.
 */
package com.selrovan.screenmirroring.wificonnector;

import android.net.wifi.ScanResult;

/**
 * Reads a network's security for WifiListAdapter; it holds no state of its own.
 */
public class WifiConnectorHelper {

    /**
     * "WEP", "PSK", "SAE" or "EAP" when the capabilities name it, else "OPEN"; for example
     * "[WPA2-PSK-CCMP][ESS]" gives "PSK" and "[ESS]" gives "OPEN".
     */
    public static String getSecurity(ScanResult scanResult) {
        // Check order settles ties: "[WPA3-SAE][WPA2-PSK]" holds both PSK and SAE and gives "PSK".
        // Each check is a case-sensitive substring test.
        for (String security : new String[]{"WEP", "PSK", "SAE", "EAP"}) {
            if (scanResult.capabilities.contains(security)) {
                return security;
            }
        }
        return "OPEN";
    }
}
