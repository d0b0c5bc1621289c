/*
 * Leaves the security scan screen on click: clears isRunning and stops its timer, then finishes it
 * with a right-slide exit transition.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final WifiSecurityActivity activity;
    CloseClickListener(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.isRunning = false;
        activity.stopTimer();
        activity.finish();
        activity.overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);
    }
}
