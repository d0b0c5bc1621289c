/*
 * Runs on the main thread, since it touches views. It re-enables the activity's bottom and scan
 * layouts, reads the current connection and shows its SSID without the first and last characters.
 */
package com.selrovan.screenmirroring;

import android.util.Log;

class SsidUpdateRunnable implements Runnable{

    final ConnectWifiReceiver connectWifiReceiver;
    SsidUpdateRunnable(ConnectWifiReceiver connectWifiReceiver){
        this.connectWifiReceiver = connectWifiReceiver;
    }

    @Override
    public void run() {
        this.connectWifiReceiver.activity.bottomLayout.setEnabled(true);
        this.connectWifiReceiver.activity.scanLayout.setEnabled(true);
        this.connectWifiReceiver.activity.wifiInfo = this.connectWifiReceiver.activity.wifiManager.getConnectionInfo();
        // getSSID returns a UTF-8 name wrapped in double quotes, so "\"Home\"" shows as Home. An
        // SSID shorter than two characters makes substring throw.
        this.connectWifiReceiver.activity.nameText.setText(
                this.connectWifiReceiver.activity.wifiInfo.getSSID()
                        .substring(1, (this.connectWifiReceiver.activity.wifiInfo.getSSID().length() - 1)));
        Log.e("Wifi ", this.connectWifiReceiver.activity.wifiInfo.getSSID()
                .substring(1, this.connectWifiReceiver.activity.wifiInfo.getSSID().length() - 1));
    }
}
