// Stand-in for Google's native-ad template view (see com.google.android.gms.ads.AdRequest): an
// empty frame, since no native ad ever arrives here.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class TemplateView extends FrameLayout {
    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the ad; the real template fills its views from it.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
    }
}
