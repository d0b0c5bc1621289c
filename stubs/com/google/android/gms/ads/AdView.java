// Stand-in for the Google Mobile Ads SDK (see AdRequest): a banner view that never fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        // Never shows a banner; the SDK would fetch and display one.
        AdRequest.reportNoFill(() -> adListener);
    }

    public void destroy() {
        adListener = null;
    }
}
