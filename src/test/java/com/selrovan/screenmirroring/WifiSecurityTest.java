/*
 * Plays WifiSecurityActivity's scan animation under Robolectric and checks which step views show
 * as progressCount climbs. Ticks reach the main looper while real time passes, so tickTo sleeps
 * briefly whenever nothing is queued and otherwise runs a single task, which lets it stop exactly
 * at the wanted count; it fails if 30 s pass first.
 */
package com.selrovan.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WifiSecurityTest {
    WifiSecurityActivity activity;
    ShadowLooper looper = shadowOf(Looper.getMainLooper());

    @Before
    public void playIntro() {
        activity = Robolectric.buildActivity(WifiSecurityActivity.class).setup().get();
        // Moves the looper's clock 1100 ms, after which the scan is expected to be running with
        // only the progress layout shown.
        looper.idleFor(Duration.ofMillis(1100));
    }

    /** Runs the timer's ticks one at a time on the UI thread until progressCount reaches count. */
    void tickTo(int count) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 30000;
        while (activity.progressCount < count) {
            assertTrue("timer stopped ticking", System.currentTimeMillis() < deadline);
            if (looper.isIdle()) {
                Thread.sleep(5);
            } else {
                looper.runOneTask();
            }
        }
    }

    static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @Test
    public void scanWalksFourStepsAndFinishes() throws InterruptedException {
        assertTrue(activity.isRunning);
        assertTrue(shown(activity.progressLayout));
        assertFalse(shown(activity.startLayout));
        assertFalse(shown(activity.stepLayout2));

        // Each step completes at a quarter of the count: check 1 appears at exactly 25 together
        // with the second step, then 50 and 75 follow, and at 100 the bar is full and the activity
        // finishes.
        tickTo(24);
        assertFalse(shown(activity.stepCheck1));
        tickTo(25);
        assertTrue(shown(activity.stepCheck1));
        assertFalse(shown(activity.stepLoader1));
        assertTrue(shown(activity.stepLayout2));
        assertFalse(shown(activity.stepLayout3));
        tickTo(50);
        assertTrue(shown(activity.stepCheck2));
        assertTrue(shown(activity.stepLayout3));
        tickTo(75);
        assertTrue(shown(activity.stepCheck3));
        assertTrue(shown(activity.stepLayout4));
        assertFalse(activity.isFinishing());
        tickTo(100);
        assertTrue(shown(activity.stepCheck4));
        assertEquals(100, activity.progressBar.getProgress());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeStopsTheScan() throws InterruptedException {
        tickTo(3);
        activity.findViewById(R.id.close).performClick();
        assertFalse(activity.isRunning);
        assertTrue(activity.isFinishing());
        // The first wait and idle flush ticks already queued when close was clicked; the count
        // read after that must not move over a further 200 ms.
        Thread.sleep(100);
        looper.idle();
        int stoppedAt = activity.progressCount;
        Thread.sleep(200);
        looper.idle();
        assertEquals(stoppedAt, activity.progressCount);
    }
}
