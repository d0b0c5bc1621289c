/*
 * Full-screen splash that arms the GlobalClass timer flag as "true". After a delayed Runnable
 * fires on the main thread, it either shows the shared interstitial or opens MainActivity1. When
 * the ad is shown, the listener attached in the same run reloads it on close and then opens
 * MainActivity1.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Splash screen. After a fixed wait it shows the interstitial if one is ready, otherwise it opens
 * MainActivity1.
 */
public class SplashActivity extends AppCompatActivity {

    private static int SPLASH_TIME_OUT = 5000;
    private Animation animation;
    private Handler mDelayHandler;
    private int SPLASH_DELAY = 3000;
    Intent intent;
    public static final String rate = "rate";
    public static final String mypreference = "ScreenMirrorPref";
    public static final String no = "no";
    public static final String later = "true";
    String JSON_PACKAGE = "app_package";
    String JSON_ADS = "ads";
    GlobalClass globalVariable;
    ProgressBar barTimer;
    private Runnable mRunnable;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hides the status bar along with the title for the splash layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_activity);
        // Shared singleton; the interstitial and timer flag it holds are reused by MainActivity1.
        globalVariable = GlobalClass.getInstance();
        // Arming the flag here makes the first menu button tap eligible for an interstitial.
        globalVariable.setTimer("true");
        barTimer = findViewById(R.id.barTimer);
        barTimer.setMax(1000);

        // Waits 6000 ms. The ad is shown only if it has finished loading by then; otherwise
        // MainActivity1 opens straight away.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The progress bar only covers the wait; it is hidden before either branch runs.
                barTimer.setVisibility(View.GONE);
                try {
                    if (globalVariable.mInterstitialAd1.isLoaded()) {

                        globalVariable.mInterstitialAd1.show();

                    } else {
                        intent = new Intent(getApplicationContext(), MainActivity1.class);
                        startActivity(intent);
                        finish();
                    }

                    // On close, the ad is reloaded for the menu screens and MainActivity1 opens.
                    // finish() removes the splash, so back cannot return to it.
                    globalVariable.mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            globalVariable.mInterstitialAd1.loadAd(adRequest);

                            intent = new Intent(getApplicationContext(), MainActivity1.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // Errors, such as an unset interstitial, are logged and the splash stays open
                    // with the bar hidden.
                    Log.e("Error", String.valueOf(e));
                }
            }
        }, 6000);

    }



    @Override
    public void onBackPressed() {
        // Ends the whole process; pressed during the wait, it also keeps the delayed task from
        // ever opening the menu.
        System.exit(0);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
