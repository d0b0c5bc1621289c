/*
 * Robolectric tests for the Wi-Fi status screen. Each builds ConnectWifiActivity against the
 * shadow WifiManager, which the @Before method gives a "HomeNet" connection. They cover the SSID
 * and switch at start, the ring alpha read off the looper clock, turning Wi-Fi off and on by
 * switch and by button, the panels a scan broadcast enables, and the screens that the panels and
 * back open.
 */
package com.selrovan.screenmirroring;

import static com.selrovan.screenmirroring.StartAndMenuTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ConnectWifiTest {
    WifiManager wifiManager;

    @Before
    public void connectToHomeNet() {
        // The shadow WifiManager starts with Wi-Fi on, so screens built here see it enabled unless
        // a test turns it off.
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf(wifiManager).setConnectionInfo(info);
    }

    /**
     * Reads the current text of the TextView with the given id.
     */
    static String text(ConnectWifiActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void statusShowsSsidSwitchAndPulsingRing() {
        shadowOf(wifiManager).setScanResults(Collections.singletonList(
                ShadowScanResult.newInstance("HomeNet", "00:11:22:33:44:55", "[WPA2]", -50, 2437)));
        ConnectWifiActivity activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Running the queued main-looper work lets the screen show the SSID before the asserts.
        looper.idle();
        assertEquals("HomeNet", text(activity, R.id.name_wifi));
        assertTrue(activity.checkBox.isChecked());
        // Two samples 80 ms apart on the looper clock read 0.5 and then 0.45, so the ring's alpha
        // moves as the clock advances.
        looper.idleFor(Duration.ofMillis(80));
        assertEquals(0.5f, activity.circleBorder.getAlpha(), 0.001f);
        looper.idleFor(Duration.ofMillis(80));
        assertEquals(0.45f, activity.circleBorder.getAlpha(), 0.001f);

        wifiManager.setWifiEnabled(false);
        // A new activity is built after Wi-Fi goes off, so its starting state reads "No Connected"
        // with the switch unchecked.
        activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        assertEquals("No Connected", text(activity, R.id.name_wifi));
        assertFalse(activity.checkBox.isChecked());
    }

    @Test
    public void switchAndButtonTurnWifiOnAndOff() {
        ConnectWifiActivity activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.layout_disable);
        CheckBox box = activity.findViewById(R.id.checkBox_selected);
        // Each click flips Wi-Fi: turning it off shows the layout_disable overlay, and turning it
        // on hides it again.
        box.performClick();
        assertFalse(wifiManager.isWifiEnabled());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        box.performClick();
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals(View.GONE, overlay.getVisibility());

        box.performClick();
        // With Wi-Fi off again, btnOnWifi is the other way back on, and it also hides the overlay.
        activity.findViewById(R.id.btnOnWifi).performClick();
        assertTrue(wifiManager.isWifiEnabled());
        assertEquals(View.GONE, overlay.getVisibility());
    }

    @Test
    public void scanResultsBroadcastEnablesPanelsAndShowsSsid() {
        ConnectWifiActivity activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        // Until a broadcast arrives, both panels are disabled and the name reads "Waiting...".
        assertFalse(activity.bottomLayout.isEnabled());
        assertFalse(activity.scanLayout.isEnabled());
        assertEquals("Waiting...", text(activity, R.id.name_wifi));

        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The broadcast is delivered only when the main looper runs, so idle must come before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.bottomLayout.isEnabled());
        assertTrue(activity.scanLayout.isEnabled());
        assertEquals("HomeNet", text(activity, R.id.name_wifi));

        WifiInfo info = ShadowWifiInfo.newInstance();
        // An SSID with a space and a percent sign must show unchanged. A new activity is built so
        // that it reads the new connection info.
        shadowOf(info).setSSID("Cafe 100%");
        shadowOf(wifiManager).setConnectionInfo(info);
        activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        activity.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Cafe 100%", text(activity, R.id.name_wifi));
    }

    @Test
    public void panelsAndBackOpenTheirScreens() {
        ConnectWifiActivity activity = Robolectric.buildActivity(ConnectWifiActivity.class).setup().get();
        activity.findViewById(R.id.rl_bottom).performClick();
        // nextScreen removes the intent it reads, so each check sees only the screen its own click
        // started.
        assertEquals(WifiConnectActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.rl_scan).performClick();
        assertEquals(WifiSecurityActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.back).performClick();
        assertEquals(AfterSettingActivity.class.getName(), nextScreen(activity));
        assertTrue(activity.isFinishing());
    }
}
