package com.selrovan.screenmirroring.wificonnector;

/**
 * Created by WifiListAdapter for an open, strongest network; it holds no state of its own.
 */
public class WifiConnectorHelper {
}
