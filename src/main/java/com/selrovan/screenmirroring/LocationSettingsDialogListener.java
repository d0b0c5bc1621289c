/*
 * Dialog button handler on the Wi-Fi list screen that opens the system location settings; it
 * ignores which button was pressed.
 */
package com.selrovan.screenmirroring;

import android.content.DialogInterface;
import android.content.Intent;

class LocationSettingsDialogListener implements DialogInterface.OnClickListener {
    final WifiConnectActivity activity;
    LocationSettingsDialogListener(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
