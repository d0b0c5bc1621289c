/*
 * Moves the security screen's progress forward by one on each tick. At fixed counts it completes
 * one step and reveals the next: count 1 shows step 1; counts 25, 50 and 75 mark steps 1 to 3 done
 * and start steps 2 to 4; count 100 marks step 4 done and finishes the activity. It runs on the UI
 * thread through ProgressTimerTask, so it can touch views directly.
 */
package com.selrovan.screenmirroring;

import android.graphics.Color;
import android.view.View;

class ProgressUpdateRunnable implements Runnable {
    final ProgressTimerTask task;
    ProgressUpdateRunnable(ProgressTimerTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The bar and progressCount both go up by one, but only progressCount decides the steps.
        task.activity.progressBar.setProgress(task.activity.progressBar.getProgress() + 1);
        task.activity.progressCount++;
        int progress = task.activity.progressCount;
        // Only exact counts trigger anything, so each change happens once; counts in between only
        // move the bar.
        if (progress == 1) {
            task.activity.showStep(1);
        } else if (progress == 25) {
            // Completing a step: stop its loader, tint its row, swap the loader for a check, then
            // slide in the next row with the shared step animation.
            task.activity.stepLoader1.clearAnimation();
            task.activity.stepLayout1.setBackgroundColor(Color.parseColor("#ABAEFD"));
            task.activity.stepLoader1.setVisibility(View.GONE);
            task.activity.stepCheck1.setVisibility(View.VISIBLE);
            task.activity.stepLayout2.setVisibility(View.VISIBLE);
            task.activity.stepLayout2.startAnimation(task.activity.stepAnimation);
            task.activity.showStep(2);
        } else if (progress == 50) {
            task.activity.stepLoader2.clearAnimation();
            task.activity.stepLayout2.setBackgroundColor(Color.parseColor("#ABAEFD"));
            task.activity.stepLoader2.setVisibility(View.GONE);
            task.activity.stepCheck2.setVisibility(View.VISIBLE);
            task.activity.stepLayout3.setVisibility(View.VISIBLE);
            task.activity.stepLayout3.startAnimation(task.activity.stepAnimation);
            task.activity.showStep(3);
        } else if (progress == 75) {
            task.activity.stepLoader3.clearAnimation();
            task.activity.stepLayout3.setBackgroundColor(Color.parseColor("#ABAEFD"));
            task.activity.stepLoader3.setVisibility(View.GONE);
            task.activity.stepCheck3.setVisibility(View.VISIBLE);
            task.activity.stepLayout4.setVisibility(View.VISIBLE);
            task.activity.stepLayout4.startAnimation(task.activity.stepAnimation);
            task.activity.showStep(4);
        } else if (progress == 100) {
            task.activity.stepLoader4.clearAnimation();
            task.activity.stepLayout4.setBackgroundColor(Color.parseColor("#ABAEFD"));
            task.activity.stepLoader4.setVisibility(View.GONE);
            task.activity.stepCheck4.setVisibility(View.VISIBLE);
            // Count 100 is the last one handled; the screen finishes as soon as the fourth check
            // appears.
            task.activity.finish();
        }
    }
}
