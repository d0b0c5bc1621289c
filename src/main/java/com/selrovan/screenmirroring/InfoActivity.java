/*
 * Shows the info screen with a small native ad, colors the status bar on API 21 and later, and
 * sends back navigation to AfterScreenMirrorActivity. onCreate binds the ad container before
 * loadNativeAdd runs, because the ad callbacks change that container's visibility. The container
 * stays visible only after an ad arrives.
 */
package com.selrovan.screenmirroring;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class InfoActivity extends AppCompatActivity {

        /**
         * Holds the native ad template; it is shown when an ad loads and set GONE when loading
         * fails.
         */
        LinearLayout linear_native;
        LinearLayout arabLayout;
        SharedPreferences prefs ;

        @Override
    public void onBackPressed() {
        // super is not called, so this activity is not finished; AfterScreenMirrorActivity is
        // started on top of it.
        startActivity(new Intent(this,AfterScreenMirrorActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
            super.onCreate(bundle);
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_info);

            arabLayout = findViewById(R.id.ll_arab);
            linear_native = findViewById(R.id.linear_smallnative);
            loadNativeAdd();

            prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // for lollipop make the background without translucent bar
                Window window = getWindow();
                // setStatusBarColor takes effect only when the window draws system bar backgrounds
                // and the status bar is not translucent, hence both flag changes first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                // modify the color of statusbar according to activity colorprimarydark
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));
            }
            ImageView imageView = findViewById(R.id.back);
            imageView.setOnClickListener(new InfoBackClickListener(this));
        }

        /**
         * Initializes the ads SDK with the app id, then requests one unified native ad for the
         * native_banner unit; the loaded ad is handed to the template, and the load result toggles
         * linear_native.
         */
        public void loadNativeAdd() {
            // final so the anonymous load listener can capture it.
            final TemplateView template = findViewById(R.id.my_templatesmall);
            MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
            AdLoader adLoader = new AdLoader.Builder(this, getResources().getString(R.string.native_banner))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            linear_native.setVisibility(View.VISIBLE);
                            template.setNativeAd(unifiedNativeAd);
                        }
                    })
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(int errorCode) {
                            // A failed request collapses the container so no empty ad slot takes
                            // space.
                            linear_native.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            // Both this and the unified-ad callback show the container, so it is
                            // visible whichever of them runs.
                            linear_native.setVisibility(View.VISIBLE);
                            super.onAdLoaded();
                        }


                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                        }
                    })
                    .withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }
