/*
 * Opens the Wi-Fi security scan screen from the connect screen, using the default transition
 * because none is overridden.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.view.View;

class WifiSecurityClickListener implements View.OnClickListener {
    final ConnectWifiActivity activity;
    WifiSecurityClickListener(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, WifiSecurityActivity.class));
    }
}
