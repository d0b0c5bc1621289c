package com.selrovan.screenmirroring;

import android.app.Application;
import android.os.Handler;
import android.os.StrictMode;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class GlobalClass extends Application {

    public InterstitialAd mInterstitialAd1;

    /**
     * Stays null until startTimer fires. It then holds the string "true", not a boolean.
     */
    String timer;
    int id;
    String package_name;
    String ads_id;

    /**
     * Set in onCreate. It is null until the Application object has been created.
     */
    private static GlobalClass instance = null;

    public static GlobalClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // A policy built with no detections turns off any VM-level StrictMode checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // created first request from google mobile ads
        mInterstitialAd1 = new InterstitialAd(this);
        mInterstitialAd1.setAdUnitId(getResources().getString(R.string.ginterstitial));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // Loaded once at app start and kept here so every screen shares the same interstitial.
        mInterstitialAd1.loadAd(adRequest);
    }

    // sets the timer flag to "true" after 25 seconds
    public void startTimer() {
        // A no-argument Handler binds to the calling thread's Looper, so startTimer must be called
        // from a thread that has one, such as the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                instance.setTimer("true");
            }
        }, 25000);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getAds_id() {
        return ads_id;
    }

    public void setAds_id(String ads_id) {
        this.ads_id = ads_id;
    }
}
