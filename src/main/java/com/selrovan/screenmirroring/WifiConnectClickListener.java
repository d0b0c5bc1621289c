/*
 * Opens the Wi-Fi list screen from the connect screen with a left-slide transition;
 * overridePendingTransition must come right after startActivity to apply to it.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.view.View;

class WifiConnectClickListener implements View.OnClickListener {
    final ConnectWifiActivity activity;
    WifiConnectClickListener(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity.context, WifiConnectActivity.class));
        activity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left);
    }
}
