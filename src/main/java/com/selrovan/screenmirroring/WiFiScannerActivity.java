/*
 * Lists the SSIDs found by Wi-Fi scans started with the scan button. onCreate turns Wi-Fi on if
 * needed and binds an ArrayAdapter to ssidList. startScan registers wifiStateReceiver on first use
 * and requests a scan, and the receiver refills ssidList from the results and notifies the
 * adapter. count records whether the receiver was ever registered, so onDestroy unregisters it
 * only then.
 */
package com.selrovan.screenmirroring;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.selrovan.screenmirroring.wificonnector.ReenableAllApsWhenNetworkStateChanged;

import java.util.ArrayList;
import java.util.List;

public class WiFiScannerActivity extends Activity {
    private Button scanButton;
    private ListView wifiList;
    public WifiManager wifiManager;
    public List<ScanResult> scanResults;
    public ArrayAdapter adapter;
    /**
     * Backing list of the adapter; it is mutated in place and not reassigned, so
     * notifyDataSetChanged shows the changes.
     */
    public ArrayList<String> ssidList = new ArrayList<>();
    /**
     * Number of startScan calls; only whether it is zero matters.
     */
    private int count = 0;
    ReenableAllApsWhenNetworkStateChanged.BackgroundService backgroundService;

    public void startScan(){
        ssidList.clear();
        // The first scan registers the receiver, and onDestroy unregisters it.
        if (count++ == 0) registerReceiver(  this.wifiStateReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // Results arrive asynchronously as SCAN_RESULTS_AVAILABLE_ACTION to the receiver below.
        wifiManager.startScan( );
        Toast.makeText(this, "Scanning WiFi ...", Toast.LENGTH_SHORT).show();


    }

    BroadcastReceiver wifiStateReceiver = new BroadcastReceiver(){
        @Override
        public void onReceive(Context context, Intent intent) {
            // The latest scan results replace ssidList's contents, which the adapter wraps, so a
            // receiver registered by several scans does not add them more than once.
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                scanResults = wifiManager.getScanResults();
                ssidList.clear();
                for (ScanResult result : scanResults) {
                    // One entry per access point: two access points with the same SSID give two
                    // identical rows, and a hidden network gives an empty row.
                    ssidList.add(result.SSID);
                }
                adapter.notifyDataSetChanged();
            }
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // The states of a connection in progress leave things alone. Any other state
                // re-enables all access points and stops the background service.
                switch (networkInfo.getDetailedState()) {
                    case CONNECTING:
                    case AUTHENTICATING:
                    case OBTAINING_IPADDR:
                        break;
                    default:
                        // stopped guards against re-enabling and stopping the service twice when
                        // several non-connecting states arrive.
                        if (!backgroundService.stopped) {
                            backgroundService.stopped = true;
                            ReenableAllApsWhenNetworkStateChanged.reenableAllAps(context);
                            backgroundService.stopSelf();
                        }
                }
            }
        }
    };

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wifiscan);

        scanButton = findViewById( R.id.scanBtn );
        scanButton.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v) {
                startScan();
            }
        });
        this.wifiList = findViewById( R.id.wifiList );
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if(!wifiManager.isWifiEnabled( ))
        {
            Toast.makeText(this, "WiFi is disabled ... We need to enable it", Toast.LENGTH_SHORT).show();
            // Requests Wi-Fi on before any scan, so a later scan can run.
            wifiManager.setWifiEnabled(true);
        }

        // simple_list_item_1 renders each SSID string as a single text row.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, ssidList);
        wifiList.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that was never
        // registered, so it is called only after at least one scan.
        if (count > 0) {
            unregisterReceiver(wifiStateReceiver);
        }
        super.onDestroy();
    }
}
