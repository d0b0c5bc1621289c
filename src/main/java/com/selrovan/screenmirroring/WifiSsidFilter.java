/*
 * Filters the adapter's scan results by SSID prefix, ignoring case. For example, "ho" keeps "Home"
 * and "HOTSPOT" but not "MyHome", and an empty constraint keeps every SSID, duplicates included.
 * performFiltering runs on Filter's worker thread, and publishResults runs on the main thread,
 * where it stores the names in filteredList and redraws the list.
 */
package com.selrovan.screenmirroring;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

class WifiSsidFilter extends Filter {

    final WifiListAdapter adapter;

    WifiSsidFilter(WifiListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults results = new FilterResults();
        final List<String> newSSIDList = new ArrayList<>();
        String filterPattern = constraint.toString().toLowerCase();
        for (int i = 0; i < this.adapter.scanResults.size(); i++) {
            String item = this.adapter.scanResults.get(i).SSID;
            if (item.toLowerCase().startsWith(filterPattern)) {
                newSSIDList.add(item);
            }
        }
        results.count = newSSIDList.size();
        results.values = newSSIDList;
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.filteredList = (List<String>) results.values;
        this.adapter.notifyDataSetChanged();
    }
}
