/*
 * Sends a click to ConnectWifiActivity.onBackPressed, which opens AfterSettingActivity and
 * finishes the Wi-Fi screen.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ConnectWifiActivity activity;
    BackClickListener(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
