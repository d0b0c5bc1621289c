/*
 * Drives the mirror screen with raw touch events and checks, through the activity shadow, which
 * screen each target starts and at which event. It then opens InfoActivity directly to check its
 * ad container and both ways back.
 */
package com.selrovan.screenmirroring;

import static com.selrovan.screenmirroring.StartAndMenuTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MirrorAndInfoTest {

    /**
     * Sends one event at (1, 1), inside the view's top-left corner, with equal down and event
     * times and no meta state. Dispatching straight to the view reaches its touch listener.
     */
    static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 1f, 1f, 0));
    }

    @Test
    public void mirrorTargetOpensCastSettingsOnRelease() {
        AfterScreenMirrorActivity screen = Robolectric.buildActivity(AfterScreenMirrorActivity.class).setup().get();
        View mirror = screen.findViewById(R.id.start_mirror);
        touch(mirror, MotionEvent.ACTION_DOWN);
        // peekNextStartedActivity leaves the queue as it is, so this checks that the press alone
        // started nothing without consuming anything.
        assertNull(shadowOf(screen).peekNextStartedActivity());
        touch(mirror, MotionEvent.ACTION_UP);
        // Only the release starts the cast settings intent, which is checked by its action.
        assertEquals(Settings.ACTION_CAST_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void infoPageHidesTheFailedAdAndLeadsBack() {
        AfterScreenMirrorActivity screen = Robolectric.buildActivity(AfterScreenMirrorActivity.class).setup().get();
        touch(screen.findViewById(R.id.open_info), MotionEvent.ACTION_DOWN);
        touch(screen.findViewById(R.id.open_info), MotionEvent.ACTION_UP);
        assertEquals(InfoActivity.class.getName(), nextScreen(screen));

        InfoActivity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the linear_smallnative container is gone.
        assertEquals(View.GONE, info.findViewById(R.id.linear_smallnative).getVisibility());
        // The back view and the system back both lead to AfterScreenMirrorActivity. nextScreen
        // consumes each intent, so the second check needs a second start.
        info.findViewById(R.id.back).performClick();
        assertEquals(AfterScreenMirrorActivity.class.getName(), nextScreen(info));
        info.onBackPressed();
        assertEquals(AfterScreenMirrorActivity.class.getName(), nextScreen(info));
    }
}
