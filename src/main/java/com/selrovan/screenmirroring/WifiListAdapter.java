/*
 * Backs a Wi-Fi list. setScanResults supplies the ScanResult list, and getView builds one row per
 * result with a signal icon, a percentage, a lock icon, the SSID and, for the top signal level, a
 * connection status. For the network whose BSSID matches the current connection, the row reads
 * static state from WifiConnectActivity and may launch SuccessActivity once. getFilter hands out a
 * WifiSsidFilter that writes matching SSIDs to filteredList.
 */
package com.selrovan.screenmirroring;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovan.screenmirroring.wificonnector.WifiConnectorHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WifiListAdapter extends BaseAdapter implements Filterable {
    /**
     * Index n holds the centre frequency in MHz of 2.4 GHz channel n, so index 1 is 2412 and index
     * 14 is 2484. The 0 at index 0 keeps indices equal to channel numbers.
     */
    private final ArrayList<Integer> channelFrequencies = new ArrayList(Arrays.asList(new Integer[]{
            0,
            2412,
            2417,
            2422,
            2427,
            2432,
            2437,
            2442,
            2447,
            2452,
            2457,
            2462,
            2467,
            2472,
            2484
    }));
    /**
     * These hold the views of the row most recently built by getView, since each call overwrites
     * them.
     */
    RelativeLayout bottomLayout,topLayout;

    ImageView connectIcon;
    private Context context;
    List<String> filteredList;
    /**
     * Set through setScanResults and read directly by getView and WifiSsidFilter. It may be null
     * before the first scan.
     */
    public List<ScanResult> scanResults;
    private WifiManager wifiManager;

    WifiListAdapter(Context mContext) {
        this.context = mContext;
        this.wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public void setScanResults(List<ScanResult> results) {
        this.scanResults = results;
    }

    public int getCount() {
        // A null list counts as empty, so the list can be attached before any scan result arrives.
        return this.scanResults == null ? 0 : this.scanResults.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    public Filter getFilter() {
        // Each call creates a new filter bound to this adapter.
        return new WifiSsidFilter(this);
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the view argument passed in is not reused.
        View listItem = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_wifi_row, viewGroup, false);
        this.topLayout = listItem.findViewById(R.id.rl_top);
        this.bottomLayout = listItem.findViewById(R.id.rl_bottom);
        this.connectIcon = listItem.findViewById(R.id.icon_wifi_connect);
        // Hidden by default. Only the connected row that is not in the connecting state shows it
        // again.
        this.connectIcon.setVisibility(View.GONE);
        ImageView image = listItem.findViewById(R.id.image_signal);

        // Levels 1-3 get a signal icon and a locked row; any other level shows its connection
        // state, and its row is unlocked only for an open network.
        boolean strongestSignal = false;
        // calculateSignalLevel with 4 levels returns 0 to 3, so the switch sees 1 to 4 and only
        // the top level reaches default. The percentage below is the RSSI plus 100, so -60 dBm
        // reads as 40 %.
        switch(WifiManager.calculateSignalLevel(this.scanResults.get(i).level, 4)+1){
            case 1:{
                image.setImageResource(R.drawable.signal_wifi1);
                break;
            }
            case 2 : {
                image.setImageResource(R.drawable.signal_wifi2);
                break;
            }
            case 3 : {
                image.setImageResource(R.drawable.signal_wifi3);
                break;
            }
            default:{
                strongestSignal = true;
            }
        }
        ((TextView) listItem.findViewById(R.id.text_secure)).setText((this.scanResults.get(i).level + 100) + " %");
        if (strongestSignal && WifiConnectorHelper.getSecurity(this.scanResults.get(i)).equals("OPEN")) {
            ((ImageView) listItem.findViewById(R.id.image_lock)).setImageResource(R.drawable.lock_unlock);
        } else {
            ((ImageView) listItem.findViewById(R.id.image_lock)).setImageResource(R.drawable.lock);
        }
        ((TextView) listItem.findViewById(R.id.text_name)).setText(this.scanResults.get(i).SSID);
        // getBSSID returns null when there is no connection, which skips the status block below.
        WifiInfo wifiInfo = this.wifiManager.getConnectionInfo();

        // Rows below the top level show the text 0 in place of a status.
        if (!strongestSignal) {
            ((TextView) listItem.findViewById(R.id.text_connect)).setText("" + 0);
        } else if(wifiInfo.getBSSID()!=null){
            // Only the row whose BSSID equals the current connection's gets a status. Other
            // top-level rows keep the layout's default text.
            if (wifiInfo.getBSSID().equals(this.scanResults.get(i).BSSID)) {

                TextView connectText = listItem.findViewById(R.id.text_connect);
                // When WifiConnectActivity.connectionState is 2, the row reads as connecting and
                // its extra layouts are hidden. Any other value reads as connected.
                if (WifiConnectActivity.connectionState != 2) {
                    connectText.setText(this.context.getString(R.string.text_connected));
                } else {
                    connectText.setText(this.context.getString(R.string.text_connecting));
                }

                if(WifiConnectActivity.connectionState != 2) {
                // topLayout, bottomLayout and connectIcon were just assigned from this row, so
                // these calls change only it.
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                connectIcon.setVisibility(View.VISIBLE);

                   // successPending is reset before SuccessActivity starts, so later redraws of the
                   // connected row do not launch it again.
                   if(WifiConnectActivity.successPending == 1){
                       WifiConnectActivity.successPending = 0;
                       // Started from the constructor's context without a new-task flag, so that
                       // context needs to be an Activity.
                       this.context.startActivity(new Intent(this.context, SuccessActivity.class));
                   }

                }
                else{
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                connectIcon.setVisibility(View.GONE);
                }




            }
        }

        return listItem;
    }
}
