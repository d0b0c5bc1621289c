/*
 * Shows the current Wi-Fi network name, a checkbox that reflects whether Wi-Fi is on, and a
 * pulsing circle, and links to the Wi-Fi list and security scan screens. A ConnectWifiReceiver
 * listens for scan results and Wi-Fi state changes: onResume registers it and starts a scan, and
 * onPause unregisters it. Helper listeners reach back into this class's public and package fields,
 * so onCreate must assign those fields before any listener can fire.
 */
package com.selrovan.screenmirroring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ConnectWifiActivity extends AppCompatActivity {
    public RelativeLayout bottomLayout;
    public CheckBox checkBox;
    /**
     * Faded out and back in by AlphaPulseRunnable.
     */
    public ImageView circleBorder;
    Context context;
    /**
     * Created in startPulseAnimation; AlphaPulseRunnable keeps reposting itself on it, so it stays
     * null until that call.
     */
    Handler handler;
    RelativeLayout disableLayout;
    private BroadcastReceiver wifiReceiver = new ConnectWifiReceiver(this);
    Button wifiButton;
    WifiInfo wifiInfo;
    WifiManager wifiManager;
    TextView nameText;
    public RelativeLayout scanLayout;
    /**
     * The two values updateDisableLayout acts on.
     */
    int showCode = 101;
    int hideCode = 100;
    int state = -1;

    /**
     * Starts the pulse 80 ms from now, on a handler bound to the calling thread's Looper, which is
     * the UI thread when this runs from onCreate.
     */
    private void startPulseAnimation() {
        this.handler = new Handler();
        this.handler.postDelayed(new AlphaPulseRunnable(this), 80L);
    }

    /**
     * hideCode hides the disabled overlay and showCode shows it. Any other value leaves it
     * unchanged.
     */
    public void updateDisableLayout(int state) {
        if (state == hideCode) {
            disableLayout.setVisibility(View.GONE);
        } else if (state == showCode) {
            disableLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Matches the checkbox and name label to whether Wi-Fi is enabled and disables both tap areas
     * in either case. When Wi-Fi is on, it also registers the receiver for scan results and shows
     * "Waiting...".
     */
    public void updateWifiState() {
        // i only records the enabled state so the right log message is chosen.
        int i = 1;
        if (wifiManager.isWifiEnabled()) {
            bottomLayout.setEnabled(false);
            scanLayout.setEnabled(false);
            checkBox.setChecked(true);
            this.registerReceiver(wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
            nameText.setText("Waiting...");
            i = 1;
        } else {
            bottomLayout.setEnabled(false);
            scanLayout.setEnabled(false);
            checkBox.setChecked(false);
            nameText.setText("No Connected");
            i = 0;
        }
        if (i != 0) {
            Log.e("Wifi ", "Enabled");
            return;
        }
        Log.e("Wifi ", "Disabled");
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, AfterSettingActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_connect_wifi);
        // Listeners build their Intents from this context.
        this.context = this;

        this.checkBox = findViewById(R.id.checkBox_selected);
        checkBox.setOnClickListener(new WifiToggleListener(this));

        wifiButton = findViewById(R.id.btnOnWifi);
        wifiButton.setOnClickListener(new WifiEnableListener(this));
        circleBorder = findViewById(R.id.home_cicle_border);
        disableLayout = findViewById(R.id.layout_disable);
        wifiManager = (WifiManager) context.getSystemService(WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        nameText = findViewById(R.id.name_wifi);
        // strip the surrounding quotes from the SSID
        nameText.setText(this.wifiInfo.getSSID().substring(1, this.wifiInfo.getSSID().length() - 1));
        // Safe to start here because AlphaPulseRunnable only uses circleBorder and handler, and
        // both are set by now.
        startPulseAnimation();

        bottomLayout = findViewById(R.id.rl_bottom);
        bottomLayout.setOnClickListener(new WifiConnectClickListener(this));

        scanLayout = findViewById(R.id.rl_scan);
        scanLayout.setOnClickListener(new WifiSecurityClickListener(this));
        // Runs after the setup above because it uses wifiManager, the checkbox, nameText and both
        // layouts.
        updateWifiState();
        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made on resume.
        this.unregisterReceiver(wifiReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listens for both scan completion and Wi-Fi on/off changes.
        this.registerReceiver(this.wifiReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        this.registerReceiver(this.wifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        // Asks for a fresh scan so that results arrive soon after the screen returns.
        this.wifiManager.startScan();
    }
}
