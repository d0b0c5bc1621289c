/*
 * Runs on the Timer's thread, so each tick hands the progress update to the security screen's UI
 * thread.
 */
package com.selrovan.screenmirroring;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    final WifiSecurityActivity activity;
    ProgressTimerTask(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new ProgressUpdateRunnable(this));
    }
}
