/*
 * On click, follows the activity's checkbox. When it is checked, hideCode is applied and Wi-Fi is
 * turned on; otherwise showCode is applied and Wi-Fi is turned off.
 */
package com.selrovan.screenmirroring;

import android.net.wifi.WifiManager;
import android.view.View;

public class WifiToggleListener implements View.OnClickListener {
    final ConnectWifiActivity activity;
    WifiToggleListener(ConnectWifiActivity connectWifiActivity){
        this.activity = connectWifiActivity;
    }
    @Override
    public void onClick(View v) {
        if (this.activity.checkBox.isChecked()) {
            this.activity.updateDisableLayout(this.activity.hideCode);
            this.activity.wifiManager.setWifiEnabled(true);
            // The return keeps the two branches exclusive, so Wi-Fi is never switched twice in one
            // click.
            return;
        }
        this.activity.updateDisableLayout(this.activity.showCode);
        this.activity.wifiManager.setWifiEnabled(false);
    }
}
