/*
 * Fades the activity's circle border out and back in by reposting itself on the activity's handler
 * every 80 ms.
 */
package com.selrovan.screenmirroring;

class AlphaPulseRunnable implements Runnable {
    final ConnectWifiActivity activity;
    float alpha = 0.5F;
    boolean fadingIn = false;

    AlphaPulseRunnable(ConnectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.circleBorder.setAlpha(alpha);
        // Direction flips only after alpha has passed a bound, so alpha goes slightly past 0.2 and
        // 1.0 before it turns.
        if (alpha < 0.2F) fadingIn = true;
        if (alpha > 1.0F) fadingIn = false;
        alpha = fadingIn ? alpha + 0.05F : alpha - 0.05F;
        activity.handler.postDelayed(this, 80L);
    }
}
