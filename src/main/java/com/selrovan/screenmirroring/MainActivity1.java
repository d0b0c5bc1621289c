/*
 * Main menu with two buttons that open AfterScreenMirrorActivity and AfterSettingActivity, plus a
 * banner ad. Both buttons share one rule through the GlobalClass singleton: while its timer flag
 * is "true", a tap sets it to "false", calls startTimer and shows the shared interstitial if it is
 * loaded, otherwise it navigates at once. Each tap also replaces the interstitial's listener, so
 * closing the ad reloads it and opens the screen stored in intentMain. Back returns to this menu
 * via CLEAR_TOP.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity1 extends AppCompatActivity {
    /**
     * Target of the current tap; it is a field so the interstitial close listener, set after show,
     * opens whichever screen the last tap chose.
     */
    Intent intentMain;
    GlobalClass globalVariable;
    private TextView firstButton;
    private TextView secondButton;
    AdView mAdView;
    private LinearLayout containerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        firstButton = this.findViewById(R.id.button1);
        secondButton = this.findViewById(R.id.button2);
        globalVariable = GlobalClass.getInstance();
        showBannerad();

        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intentMain = new Intent(getApplicationContext(), AfterScreenMirrorActivity.class);
                try {
                    // Example: the splash sets the flag to "true", so the first tap here shows a
                    // loaded ad and flips the flag to "false"; later taps navigate directly until
                    // the flag is set back to "true".
                    if (globalVariable.getTimer().equals("true")) {
                        globalVariable.setTimer("false");
                        globalVariable.startTimer();

                        // If the ad is not loaded yet the tap is not lost: navigation happens
                        // immediately.
                        if (globalVariable.mInterstitialAd1.isLoaded()) {
                            globalVariable.mInterstitialAd1.show();
                        } else {
                            startActivity(intentMain);
                        }

                    } else {
                        startActivity(intentMain);
                    }

                    // Set after show() in the same tap; the close callback comes later, so this
                    // listener is the one that handles the close.
                    globalVariable.mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            // Reload before leaving so a fresh ad can be ready for the next tap
                            // that finds the flag "true".
                            globalVariable.mInterstitialAd1.loadAd(adRequest);
                            startActivity(intentMain);
                        }
                    });

                } catch (Exception e) {
                    // Exceptions, such as a null from getTimer, are logged and swallowed; steps
                    // after the failing one are skipped.
                    Log.e("Error", String.valueOf(e));
                }
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same flow as the first button, with AfterSettingActivity as the target;
                // intentMain is overwritten, so the shared close listener follows the latest tap.
                intentMain = new Intent(getApplicationContext(), AfterSettingActivity.class);
                try {
                    if (globalVariable.getTimer().equals("true")) {
                        globalVariable.setTimer("false");
                        globalVariable.startTimer();
                        if (globalVariable.mInterstitialAd1.isLoaded()) {
                            globalVariable.mInterstitialAd1.show();
                        } else {
                            startActivity(intentMain);
                        }
                    } else {
                        startActivity(intentMain);
                    }

                    globalVariable.mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            globalVariable.mInterstitialAd1.loadAd(adRequest);
                            startActivity(intentMain);
                        }
                    });
                } catch (Exception e) {
                    Log.e("Error", String.valueOf(e));
                }
            }
        });

        ImageView imageView = findViewById(R.id.back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the overridden onBackPressed below, so the header arrow behaves like the
                // system back key.
                onBackPressed();
            }
        });
    }


    /**
     * Shows the banner and starts a load; the listener then hides the AdView if the request fails
     * and shows it again on success.
     */
    public void showBannerad() {
        mAdView = this.findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                mAdView.setVisibility(View.GONE);
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdLeftApplication() {
                // Code to be executed when the user has left the app.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's resources along with the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity first. MainActivity1 is then started with CLEAR_TOP, which
        // closes any activities above an existing MainActivity1 in the task.
        super.onBackPressed();

        if (mAdView != null) {
            mAdView.destroy();
        }

        Intent intent = new Intent(this, MainActivity1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

}
