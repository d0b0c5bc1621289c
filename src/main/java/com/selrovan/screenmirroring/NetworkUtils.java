/*
 * Checks network connectivity through ConnectivityManager. A connection counts only when an active
 * network exists, is available and is connected.
 */
package com.selrovan.screenmirroring;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkUtils {

    public static void reset(Context context){
        // intentionally does nothing
    }
    public static boolean isInternetConnected(Context mContext) {
        final ConnectivityManager connMgr = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Each getActiveNetworkInfo call reads the current state again. The null test comes first
        // so the later calls are not made on a missing network.
        if (connMgr.getActiveNetworkInfo() != null
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            // A failed check also prints a line to standard output before returning false.
            System.out.println("Internet Connection Not Present");
            return false;
        }
    }
}
