package com.selrovan.screenmirroring;

import android.util.Log;

/**
 * Re-enables both buttons and shows the current SSID. It touches views, so it must run on the UI
 * thread.
 */
class SsidUpdateRunnable implements Runnable{

    final ConnectWifiWrapper connectWifiWrapper;
    SsidUpdateRunnable(ConnectWifiWrapper connectWifiWrapper){
        this.connectWifiWrapper = connectWifiWrapper;
    }

    @Override
    public void run() {
        this.connectWifiWrapper.activity.bottomLayout.setEnabled(true);
        this.connectWifiWrapper.activity.scanLayout.setEnabled(true);
        this.connectWifiWrapper.activity.wifiInfo = this.connectWifiWrapper.activity.wifiManager.getConnectionInfo();
        // The first and last characters are dropped to strip the quotes getSSID adds; for example,
        // "Home" in quotes shows as Home. An SSID shorter than two characters throws here.
        this.connectWifiWrapper.activity.nameText.setText(
                this.connectWifiWrapper.activity.wifiInfo.getSSID()
                        .substring(1, (this.connectWifiWrapper.activity.wifiInfo.getSSID().length() - 1)));
        Log.e("Wifi ", this.connectWifiWrapper.activity.wifiInfo.getSSID()
                .substring(1, this.connectWifiWrapper.activity.wifiInfo.getSSID().length() - 1));
    }
}
