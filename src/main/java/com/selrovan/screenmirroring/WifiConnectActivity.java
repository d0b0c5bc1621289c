/*
 * Shows nearby Wi-Fi access points in a searchable list and hands a tapped one to another activity
 * through an implicit CONNECT_OR_EDIT intent. setupViews wires the list to a WifiListAdapter, the
 * search box to a SearchTextWatcher, and sets up a Handler-based scan task. filterResults and
 * scheduleScan are public helpers for searching the results and delaying that task. Between
 * onResume and onPause one WifiConnectReceiver listens for scan, network and Wi-Fi state
 * broadcasts, and onResume also starts a scan. onActivityResult handles the location-settings
 * outcome for request code 199.
 */
package com.selrovan.screenmirroring;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import com.selrovan.screenmirroring.myapplication.WifiConnectReceiver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WifiConnectActivity extends Activity implements AdapterView.OnItemClickListener {

    String yearText;
    public static int connectionState;
    public Runnable scanRunnable;
    public Handler handler;
    public List<ScanResult> filteredResults;
    private ListView wifiListView;
    boolean active = true;
    public WifiListAdapter adapter;
    private Context context;
    public static int successPending;
    public AutoCompleteTextView searchBox;
    /**
     * Full latest scan list that filterResults searches; it must be non-null before a search runs.
     */
    public List<ScanResult> scanResultList;
    private ImageButton backButton;
    public int mode = 1;
    /**
     * A single receiver instance, registered in onResume and unregistered in onPause.
     */
    private BroadcastReceiver wifiReceiver = new WifiConnectReceiver(this);
    private void setupViews() {


        // The location permission is requested on API 23+ when missing; the request is
        // asynchronous and the view setup below runs either way.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if(Build.VERSION.SDK_INT  >= Build.VERSION_CODES.M) {
                if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION} , 1001);



                    yearText = new SimpleDateFormat("yyyy").format(new Date());

                    wifiListView = findViewById(R.id.list_wifi);
                    adapter = new WifiListAdapter(this);
                    wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    wifiListView.setAdapter(adapter);
                    wifiListView.setOnItemClickListener(this);
                    initScanTask();
                    searchBox = findViewById(R.id.search_box);
                    searchBox.addTextChangedListener(new SearchTextWatcher(this));
                    backButton = findViewById(R.id.ib_back);
                    backButton.setOnClickListener(new CancelClickListener(this));
                }
            }

        }


        // These steps run whatever the permission state; wifiManager comes from context, which
        // onCreate sets before calling setupViews.
        yearText = new SimpleDateFormat("yyyy").format(new Date());

        wifiListView = findViewById(R.id.list_wifi);
        adapter = new WifiListAdapter(this);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiListView.setAdapter(adapter);
        wifiListView.setOnItemClickListener(this);
        // Creates the handler and runnable before anything can call scheduleScan.
        initScanTask();
        searchBox = findViewById(R.id.search_box);
        searchBox.addTextChangedListener(new SearchTextWatcher(this));
        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Case-insensitive substring match on SSID that keeps scan order. Example: searching "net"
     * upper-cases to "NET" and keeps "HomeNet" but not "Office"; an empty search matches every
     * result, since every string contains the empty string.
     */
    public List<ScanResult> filterResults(String searchString) {
        List<ScanResult> result = new ArrayList<ScanResult>();
        String upperSearchString = searchString.toUpperCase();
        for (int i = 0; i < scanResultList.size(); i++) {
            if (scanResultList.get(i).SSID.toUpperCase().contains(upperSearchString)) {
                result.add(scanResultList.get(i));
            }
        }
        return result;
    }

    public void initScanTask() {
        handler = new Handler();
        scanRunnable = new FilterWifiRunnable(this);
    }

    /**
     * Removing the pending callback first keeps at most one scan task queued: calls with 500 ms at
     * t=0 and t=200 give a single run at t=700.
     */
    public void scheduleScan(long millis) {
        handler.removeCallbacks(scanRunnable);
        handler.postDelayed(scanRunnable, millis);
    }

    public void connectToHotspot(Context context, ScanResult hotspot) {
        try {
            // Implicit intent; the ScanResult travels as a Parcelable extra.
            Intent intent = new Intent("com.selrovan.screenmirroring.action.CONNECT_OR_EDIT");
            intent.putExtra("com.selrovan.screenmirroring.extra.HOTSPOT",  hotspot);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "Wifi Connecter is not installed.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
        }
    }

    public WifiManager wifiManager;
    public WifiInfo wifiInfo;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result code is logged for every request code before the switch.
        Log.d("onActivityResult()", Integer.toString(resultCode));

        // Only results for request code 199 are handled; all other codes are ignored.
        switch (requestCode) {
            case 199:
                switch (resultCode) {
                    case Activity.RESULT_OK: {
                        // All required changes were successfully made
                        Toast.makeText(this, "Location enabled by user!", Toast.LENGTH_LONG).show();
                        // LOCATION_PROVIDERS_ALLOWED is a comma-separated provider list; a missing
                        // "gps" entry brings up a dialog whose OK button is handled by
                        // LocationSettingsDialogListener.
                        final String str_locationProviderList = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
                        if (!str_locationProviderList.contains("gps")) {
                            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setTitle("Location Services Not Active");
                            builder.setMessage("Please enable Location Services and GPS");
                            builder.setPositiveButton("OK", new LocationSettingsDialogListener(this));
                            final AlertDialog alert = builder.create();
                            // Only the button or back closes the dialog, not a tap outside it.
                            alert.setCanceledOnTouchOutside(false);
                            alert.show();
                        }

                        break;
                    }
                    case Activity.RESULT_CANCELED: {
                        // The user was asked to change settings, but chose not to
                        Toast.makeText(this, "Location not enabled, user cancelled.", Toast.LENGTH_LONG).show();
                        break;
                    }
                    default: {
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // This activity is not finished; ConnectWifiActivity is started over it.
        Intent intent = new Intent(this, ConnectWifiActivity.class);
        startActivity(intent);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_wifi_connect);
        // Set before setupViews, which reads context to obtain the Wi-Fi service.
        this.context = this;
        setupViews();
    }

    public void onDestroy() {
        super.onDestroy();
        // active becomes false once the activity is destroyed.
        active= false;
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes the list shown, which the search box may have filtered.
        connectToHotspot(this, this.adapter.scanResults.get(position));
    }

    public void onPause() {
        super.onPause();
        // Matches the registrations in onResume; one unregister call removes every filter
        // registered for this receiver.
        unregisterReceiver(wifiReceiver);
    }

    public void onResume() {
        super.onResume();

        // The same receiver gets scan results, network state changes and Wi-Fi on/off changes.
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION));
        registerReceiver(wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));

        // Starts a scan each time the screen returns; the results reach wifiReceiver as
        // SCAN_RESULTS_AVAILABLE_ACTION.
        wifiManager.startScan();
    }
}
