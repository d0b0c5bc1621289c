// Stand-in for the Google Mobile Ads SDK (see AdRequest): native-ad options, none of them used.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
