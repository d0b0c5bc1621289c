/*
 * Cancels the Wi-Fi list screen on click: it clears the active flag before backing out, then plays
 * a right-slide exit transition.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final WifiConnectActivity activity;
    CancelClickListener(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.active = false;
        activity.onBackPressed();
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
