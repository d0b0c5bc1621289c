/*
 * Runs the security scan screen. onCreate binds the step views and plays the intro on the start
 * panel, and what follows the animation is left to ScanAnimationListener. The fields are
 * package-visible, and the listeners and the timer task are each given this activity, so state is
 * shared through it. onDestroy cancels the timer so that no tick outlives the screen.
 */
package com.selrovan.screenmirroring;

import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;

/**
 * Security scan: an intro animation on the start panel, then a Wi-Fi scan whose 100 timer ticks
 * walk through four steps before the screen finishes.
 */
public class WifiSecurityActivity extends AppCompatActivity {
    WifiManager wifiManager;
    ProgressBar progressBar;
    View startLayout, progressLayout;
    View stepLayout1, stepLayout2, stepLayout3, stepLayout4;
    ImageView stepLoader1, stepLoader2, stepLoader3, stepLoader4;
    ImageView stepCheck1, stepCheck2, stepCheck3, stepCheck4;
    Animation stepAnimation;
    boolean isRunning;
    int progressCount;
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_wifi_security);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        progressBar = findViewById(R.id.progress_bar);
        // A max of 100 matches the 100 timer ticks, one unit per tick.
        progressBar.setMax(100);
        startLayout = findViewById(R.id.start_layout);
        progressLayout = findViewById(R.id.progress_layout);
        stepLayout1 = findViewById(R.id.step_layout1);
        stepLayout2 = findViewById(R.id.step_layout2);
        stepLayout3 = findViewById(R.id.step_layout3);
        stepLayout4 = findViewById(R.id.step_layout4);
        stepLoader1 = findViewById(R.id.step_loader1);
        stepLoader2 = findViewById(R.id.step_loader2);
        stepLoader3 = findViewById(R.id.step_loader3);
        stepLoader4 = findViewById(R.id.step_loader4);
        stepCheck1 = findViewById(R.id.step_check1);
        stepCheck2 = findViewById(R.id.step_check2);
        stepCheck3 = findViewById(R.id.step_check3);
        stepCheck4 = findViewById(R.id.step_check4);
        // Loaded once and kept in a field, unlike the loader animation, which showStep loads anew
        // on each call.
        stepAnimation = AnimationUtils.loadAnimation(this, R.anim.step_reveal);
        findViewById(R.id.close).setOnClickListener(new CloseClickListener(this));

        Animation intro = AnimationUtils.loadAnimation(this, R.anim.scan_intro);
        intro.setAnimationListener(new ScanAnimationListener(this));
        startLayout.startAnimation(intro);
    }

    /** Starts step number step's loader turning; ProgressUpdateRunnable clears it when done. */
    public void showStep(int step) {
        // step is 1-based: step 2 reads loaders[1], which is stepLoader2. Any value outside 1 to 4
        // throws ArrayIndexOutOfBoundsException.
        ImageView[] loaders = {stepLoader1, stepLoader2, stepLoader3, stepLoader4};
        loaders[step - 1].startAnimation(AnimationUtils.loadAnimation(this, R.anim.loader_turn));
    }

    /** 100 ticks of 50 ms: the scan's steps take five seconds. */
    public void startTimer() {
        // java.util.Timer runs its task on its own background thread, not the UI thread. A
        // cancelled Timer takes no new tasks, so each start builds a new one.
        timer = new Timer();
        // The first tick comes after 50 ms, then one every 50 ms at a fixed rate, so late ticks
        // are run close together to keep the average rate.
        timer.scheduleAtFixedRate(new ProgressTimerTask(this), 50L, 50L);
    }

    public void stopTimer() {
        // timer is still null if startTimer never ran.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling before super stops any further tick from running once the screen is gone.
        stopTimer();
        super.onDestroy();
    }
}
