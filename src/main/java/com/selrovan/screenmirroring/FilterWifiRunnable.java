/*
 * Applies the trimmed search text to the Wi-Fi list. A blank query shows all scan results; any
 * other query stores and shows the filtered results. The adapter is refreshed either way.
 */
package com.selrovan.screenmirroring;

class FilterWifiRunnable implements Runnable {
    final WifiConnectActivity activity;
    FilterWifiRunnable(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String query = activity.searchBox.getText().toString().trim();

        if (query.isEmpty()) {
            activity.adapter.setScanResults(activity.scanResultList);
        } else {
            activity.filteredResults = activity.filterResults(query);
            activity.adapter.setScanResults(activity.filteredResults);
        }

        activity.adapter.notifyDataSetChanged();
    }
}
