/*
 * On click, switches the activity's layout with hideCode and then asks WifiManager to turn Wi-Fi
 * on.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class WifiEnableListener  implements View.OnClickListener{

    final ConnectWifiActivity activity;

    WifiEnableListener(ConnectWifiActivity connectWifiActivity){
        this.activity = connectWifiActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.updateDisableLayout(this.activity.hideCode);
        this.activity.wifiManager.setWifiEnabled(true);
    }
}
