/*
 * When the security screen's intro animation ends, starts a Wi-Fi scan, swaps the start layout for
 * the animated progress layout, sets isRunning and starts the activity's timer.
 */
package com.selrovan.screenmirroring;

import android.view.View;
import android.view.animation.Animation;

class ScanAnimationListener implements Animation.AnimationListener {
    final WifiSecurityActivity activity;
    ScanAnimationListener(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.wifiManager.startScan();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.startLayout.setVisibility(View.GONE);
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.progressLayout.startAnimation(activity.stepAnimation);
        // isRunning is set before startTimer, the reverse of CloseClickListener, which clears it
        // before stopTimer.
        activity.isRunning = true;
        activity.startTimer();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
