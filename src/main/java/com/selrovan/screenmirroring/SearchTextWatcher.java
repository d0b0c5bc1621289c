/*
 * Watches the Wi-Fi search box and, on every text change, asks the list activity to schedule a
 * scan 500 ms later. The before and after callbacks do nothing.
 */
package com.selrovan.screenmirroring;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final WifiConnectActivity activity;
    SearchTextWatcher(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.scheduleScan(500L);
    }

    // The afterTextChanged method is not used, so it is left empty.
    @Override
    public void afterTextChanged(Editable s) {
    }
}
