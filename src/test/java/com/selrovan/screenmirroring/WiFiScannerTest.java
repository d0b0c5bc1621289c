/*
 * Tests WiFiScannerActivity against the shadow WifiManager. Opening it turns Wi-Fi on, with a
 * toast, only when Wi-Fi is off. A scan lists one row per network of the latest scan only.
 * reenableAllAps enables every saved network without the disable-others flag.
 */
package com.selrovan.screenmirroring;

import static com.selrovan.screenmirroring.StartAndMenuTest.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.selrovan.screenmirroring.wificonnector.ReenableAllApsWhenNetworkStateChanged;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WiFiScannerTest {
    WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);

    @Test
    public void openingTurnsWifiOnOnlyWhenOff() {
        // Wi-Fi starts on in the shadow, so opening the screen shows no toast.
        Robolectric.buildActivity(WiFiScannerActivity.class).setup();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(wifiManager.isWifiEnabled());

        wifiManager.setWifiEnabled(false);
        Robolectric.buildActivity(WiFiScannerActivity.class).setup();
        // With Wi-Fi off, the screen warns with a toast and then turns Wi-Fi on.
        assertEquals("WiFi is disabled ... We need to enable it", ShadowToast.getTextOfLatestToast());
        assertTrue(wifiManager.isWifiEnabled());
    }

    @Test
    public void scanListsTheNearbySsidsOfTheLatestScanOnly() {
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", "00:00:00:00:00:01", "[ESS]", -50, 2437),
                ShadowScanResult.newInstance("Office", "00:00:00:00:00:02", "[WPA2]", -70, 2412),
                ShadowScanResult.newInstance("GuestHome", "00:00:00:00:00:03", "[WPA2]", -90, 2462)));
        WiFiScannerActivity activity = Robolectric.buildActivity(WiFiScannerActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.wifiList);
        // The list stays empty until scanBtn is pressed.
        assertEquals(0, list.getAdapter().getCount());

        activity.findViewById(R.id.scanBtn).performClick();
        assertEquals("Scanning WiFi ...", ShadowToast.getTextOfLatestToast());
        // Idle runs the work the scan queued, which fills the adapter.
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView has child views only once laid out, and 2000 px leaves room for all three
        // rows.
        layOut(list, 2000);
        assertEquals(3, list.getChildCount());
        // The rows follow the scan's order here: the first and third rows are the first and third
        // results.
        assertEquals("HomeNet", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("GuestHome", ((TextView) list.getChildAt(2)).getText().toString());

        // A second scan with other networks nearby shows just those, once each.
        shadowOf(wifiManager).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Attic", "00:00:00:00:00:04", "[ESS]", -60, 2437),
                ShadowScanResult.newInstance("Office", "00:00:00:00:00:02", "[WPA2]", -70, 2412)));
        activity.findViewById(R.id.scanBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut(list, 2000);
        // HomeNet and GuestHome are gone, and Office, present in both scans, appears once.
        assertEquals(2, list.getChildCount());
        assertEquals("Attic", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("Office", ((TextView) list.getChildAt(1)).getText().toString());
    }

    @Test
    public void networksAreReenabledWithoutDisablingOthers() {
        WifiConfiguration home = new WifiConfiguration();
        // WifiConfiguration expects a plain SSID wrapped in double quotes.
        home.SSID = "\"HomeNet\"";
        WifiConfiguration office = new WifiConfiguration();
        office.SSID = "\"Office\"";
        int homeId = wifiManager.addNetwork(home);
        int officeId = wifiManager.addNetwork(office);
        // Both are disabled first, so the enabled checks below can only pass through
        // reenableAllAps.
        wifiManager.disableNetwork(homeId);
        wifiManager.disableNetwork(officeId);
        ReenableAllApsWhenNetworkStateChanged.reenableAllAps(RuntimeEnvironment.getApplication());
        assertTrue(shadowOf(wifiManager).isNetworkEnabled(homeId));
        assertTrue(shadowOf(wifiManager).isNetworkEnabled(officeId));
        // The pair's second element is the disable-others flag of the last enableNetwork call;
        // false shows the other networks were left alone.
        assertFalse(shadowOf(wifiManager).getLastEnabledNetwork().second);
    }
}
