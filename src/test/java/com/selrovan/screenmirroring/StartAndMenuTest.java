/*
 * Tests the splash delay, the main menu and NetworkUtils. It also holds two helpers the other test
 * classes import: nextScreen, which takes the next started intent off an activity's shadow, and
 * layOut, which sizes a list so it builds its rows. The menu opens screens only after
 * GlobalClass's timer flag has been set to "true", and button1 turns the flag to "false".
 */
package com.selrovan.screenmirroring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    static String nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue, so a second call after a
        // single start gives null.
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Measures and lays out a list 480 px wide, so it builds the rows that fit in height. */
    static void layOut(View list, int height) {
        // EXACTLY fixes the size at 480 by height, whatever the view asks for.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        // Layout comes after measure and places the list at the origin; only then are its rows
        // created.
        list.layout(0, 0, 480, height);
    }

    @Test
    public void splashOpensTheMenuAfterSixSeconds() {
        // Robolectric builds the app's own application class, which must be GlobalClass.
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalClass);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.barTimer).getVisibility());

        // Nothing has started at 5900 ms and MainActivity1 has started by 6100 ms, so the splash
        // delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(nextScreen(splash));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        String opened = nextScreen(splash);
        System.out.println("Screen opened after the splash: " + opened);
        assertEquals(MainActivity1.class.getName(), opened);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void menuOpensBothScreensAndHidesTheFailedBanner() {
        // Without this line the buttons start nothing, as the next test shows.
        GlobalClass.getInstance().setTimer("true");
        MainActivity1 menu = Robolectric.buildActivity(MainActivity1.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper has run, the adView banner is hidden.
        assertEquals(View.GONE, menu.findViewById(R.id.adView).getVisibility());

        menu.findViewById(R.id.button1).performClick();
        assertEquals("false", GlobalClass.getInstance().getTimer());
        assertEquals(AfterScreenMirrorActivity.class.getName(), nextScreen(menu));
        // button2 still opens settings, although button1 has just left the flag at "false".
        menu.findViewById(R.id.button2).performClick();
        assertEquals(AfterSettingActivity.class.getName(), nextScreen(menu));
    }

    @Test
    public void menuTapWithoutSplashTimerOpensNothing() {
        MainActivity1 menu = Robolectric.buildActivity(MainActivity1.class).setup().get();
        menu.findViewById(R.id.button1).performClick();
        menu.findViewById(R.id.button2).performClick();
        assertNull(nextScreen(menu));
    }

    @Test
    public void internetNeedsAConnectedActiveNetwork() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active Wi-Fi network that is connected counts as internet; with no active network the
        // check is false.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(NetworkUtils.isInternetConnected(context));
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(NetworkUtils.isInternetConnected(context));
    }
}
