/*
 * Drives WifiConnectActivity under Robolectric with three fake scan results at -50, -70 and -90
 * dBm, and checks what the list shows and does. Each test reads real row views after forcing the
 * ListView through layout. Broadcasts, the search delay and filter results all arrive as queued
 * tasks, so the tests idle or advance the main looper to let them run. Before each activity is
 * built, location permission is granted and the static connectionState and successPending are
 * zeroed, so one test's connection state does not carry into the next.
 */
package com.selrovan.screenmirroring;

import static com.selrovan.screenmirroring.StartAndMenuTest.layOut;
import static com.selrovan.screenmirroring.StartAndMenuTest.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiListTest {
    /**
     * BSSID shared by the strongest network, the Locked replacement row and the faked connection
     * info, so the connected-row test marks the first row.
     */
    static final String STRONG_BSSID = "00:00:00:00:00:01";
    WifiManager wifiManager;
    List<ScanResult> results;
    WifiConnectActivity activity;

    @Before
    public void openWithThreeNetworks() {
        wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        results = Arrays.asList(
                ShadowScanResult.newInstance("HomeNet", STRONG_BSSID, "[ESS]", -50, 2437),
                ShadowScanResult.newInstance("Office", "00:00:00:00:00:02", "[WPA2]", -70, 2412),
                ShadowScanResult.newInstance("GuestHome", "00:00:00:00:00:03", "[WPA2]", -90, 2462));
        shadowOf(wifiManager).setScanResults(results);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        WifiConnectActivity.connectionState = 0;
        WifiConnectActivity.successPending = 0;
        activity = Robolectric.buildActivity(WifiConnectActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    List<View> rows() {
        // ListView only makes child views while laying out, so each call lays it out again to pick
        // up adapter changes; the result holds just the rows it currently has as children, in
        // on-screen order.
        ListView list = activity.findViewById(R.id.list_wifi);
        layOut(list, 2000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static int image(View row, int id) {
        // Gives the resource id the drawable was loaded from, which the tests compare with
        // R.drawable constants.
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    void type(String query) {
        activity.searchBox.setText(query);
        // Waits the full 500 ms the search box holds back before filtering, as the search test
        // pins down to the millisecond.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void listShowsEachNetworkWithLevelAndIcons() {
        // The host reports one signal level for every network: the share set here.
        List<View> rows = rows();
        assertEquals(3, rows.size());
        assertEquals("HomeNet", text(rows.get(0), R.id.text_name));
        // The percentages match 100 plus each level in dBm: -50 gives 50 %, -70 gives 30 % and -90
        // gives 10 %.
        assertEquals("50 %", text(rows.get(0), R.id.text_secure));
        assertEquals("Office", text(rows.get(1), R.id.text_name));
        assertEquals("30 %", text(rows.get(1), R.id.text_secure));
        assertEquals("GuestHome", text(rows.get(2), R.id.text_name));
        assertEquals("10 %", text(rows.get(2), R.id.text_secure));
        // HomeNet's capabilities are only [ESS], so it shows the open lock; the WPA2-PSK entry
        // with the same BSSID below gets the closed lock.
        assertEquals(R.drawable.lock_unlock, image(rows.get(0), R.id.image_lock));
        activity.adapter.setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Locked", STRONG_BSSID, "[WPA2-PSK-CCMP][ESS]", -50, 2437)));
        activity.adapter.notifyDataSetChanged();
        assertEquals(R.drawable.lock, image(rows().get(0), R.id.image_lock));

        // The signal icon follows the shadow's static percentage, not each network's level: 0
        // gives signal_wifi1 and 0.5 gives signal_wifi2, while the lock icon stays as it was.
        ShadowWifiManager.setSignalLevelInPercent(0f);
        activity.adapter.notifyDataSetChanged();
        assertEquals(R.drawable.signal_wifi1, image(rows().get(0), R.id.image_signal));
        assertEquals(R.drawable.lock, image(rows().get(0), R.id.image_lock));
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        activity.adapter.notifyDataSetChanged();
        assertEquals(R.drawable.signal_wifi2, image(rows().get(0), R.id.image_signal));
        // The percentage is static, so it is set back to 1f before the test ends.
        ShadowWifiManager.setSignalLevelInPercent(1f);
    }

    @Test
    public void searchFiltersAfterHalfASecondAndClearingShowsAll() {
        // Mixed case still matches, and GuestHome is kept along with HomeNet, so the search box
        // matches anywhere in the name, unlike the adapter's prefix-only filter tested at the end.
        activity.searchBox.setText("hOMe");
        // At 499 ms the list is unchanged and one more millisecond applies the filter, so the
        // delay is exactly 500 ms after the text changes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(499));
        assertEquals(3, rows().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        List<View> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("HomeNet", text(rows.get(0), R.id.text_name));
        assertEquals("GuestHome", text(rows.get(1), R.id.text_name));
        type("");
        assertEquals(3, rows().size());
    }

    @Test
    public void tappingARowHandsItsHotspotOnOrSaysNoConnecter() {
        type("home");
        ListView list = activity.findViewById(R.id.list_wifi);
        // Position 1 of the filtered list is GuestHome, which is results.get(2), so a click is
        // resolved against the filtered rows, not the original scan order.
        list.performItemClick(rows().get(1), 1, 0);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.selrovan.screenmirroring.action.CONNECT_OR_EDIT", intent.getAction());
        assertEquals(results.get(2), intent.getParcelableExtra("com.selrovan.screenmirroring.extra.HOTSPOT"));

        // With this on, starting an activity that nothing resolves throws instead of being
        // recorded, and the activity answers with the toast checked below.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        list.performItemClick(rows().get(0), 0, 0);
        assertEquals("Wifi Connecter is not installed.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Broadcasts a Wi-Fi network-state change through the activity and idles the main looper so
     * its receiver has run before the caller asserts.
     */
    void sendNetworkState(NetworkInfo.DetailedState detailed, NetworkInfo.State state) {
        Intent intent = new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intent.putExtra(WifiManager.EXTRA_NETWORK_INFO,
                ShadowNetworkInfo.newInstance(detailed, ConnectivityManager.TYPE_WIFI, 0, true, state));
        activity.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectedRowOpensTheSuccessPageOnce() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID(STRONG_BSSID);
        shadowOf(wifiManager).setConnectionInfo(info);
        sendNetworkState(NetworkInfo.DetailedState.CONNECTING, NetworkInfo.State.CONNECTING);
        assertEquals(activity.getString(R.string.text_connecting), text(rows().get(0), R.id.text_connect));
        assertNull(shadowOf(activity).getNextStartedActivity());

        sendNetworkState(NetworkInfo.DetailedState.CONNECTED, NetworkInfo.State.CONNECTED);
        assertEquals(activity.getString(R.string.text_connected), text(rows().get(0), R.id.text_connect));
        assertEquals(SuccessActivity.class.getName(), nextScreen(activity));
        // Binding the connected row again must not start a second SuccessActivity.
        activity.adapter.notifyDataSetChanged();
        rows();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backKeyAndArrowOpenWifiStatus() {
        activity.onBackPressed();
        assertEquals(ConnectWifiActivity.class.getName(), nextScreen(activity));
        activity.findViewById(R.id.ib_back).performClick();
        assertEquals(ConnectWifiActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void locationResultAsksForGpsOrSaysCancelled() {
        // Only the network provider is allowed, without gps, and under that even RESULT_OK brings
        // up the dialog asking to turn location on.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED, "network");
        activity.onActivityResult(199, Activity.RESULT_OK, null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Location Services Not Active", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        activity.onActivityResult(199, Activity.RESULT_CANCELED, null);
        assertEquals("Location not enabled, user cancelled.", ShadowToast.getTextOfLatestToast());
    }

    List<String> filtered(String text) throws InterruptedException {
        // Cleared first so a non-null value proves a fresh result; Filter works on a background
        // thread and posts its result to the main looper, so the loop sleeps for the worker and
        // idles for the delivery, giving up after about 2 s (200 × 10 ms) and returning null,
        // which fails the assertion.
        activity.adapter.filteredList = null;
        activity.adapter.getFilter().filter(text);
        for (int i = 0; i < 200 && activity.adapter.filteredList == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.adapter.filteredList;
    }

    @Test
    public void adapterFilterKeepsSsidsStartingWithTheTextIgnoringCase() throws InterruptedException {
        activity.adapter.setScanResults(results);
        // HO drops GuestHome although its name contains ho, and guest keeps it, so the adapter
        // filter matches prefixes only, ignoring case.
        assertEquals(Arrays.asList("HomeNet"), filtered("HO"));
        assertEquals(Arrays.asList("GuestHome"), filtered("guest"));
    }
}
