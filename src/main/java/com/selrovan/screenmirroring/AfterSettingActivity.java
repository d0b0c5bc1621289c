/*
 * Screen that offers two actions and a banner ad: opening ConnectWifiActivity and opening
 * ChangeLangActivity, possibly behind an interstitial held in GlobalClass. On Android 6.0 and
 * later, the Wi-Fi action first runs checkAndRequestPermissions for the fine and coarse location
 * permissions. The answer comes back through onRequestPermissionsResult under request code 2000,
 * which may show a dialog that asks again. The banner is loaded in onCreate and destroyed on back
 * or in onDestroy, and back navigation starts MainActivity1.
 */
package com.selrovan.screenmirroring;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AfterSettingActivity extends AppCompatActivity {

    private TextView change_lang,connect_wifi;
    /**
     * Shared by both click handlers. The change-language handler stores its target here so the
     * interstitial's onAdClosed callback, which runs later, can still open it.
     */
    Intent intent;

    AdView mAdView;
    GlobalClass globalVariable;
    public static final int REQUEST_LOCATION = 1;
    static final Integer LOCATION=0x1;
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mAdView != null) {
            mAdView.destroy();
        }
        // The default handling above already finishes this screen, and back then leads to a new
        // MainActivity1 rather than only popping the stack.
        startActivity(new Intent(this, MainActivity1.class));
        finish();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the call throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_setting);


        // Fetched before the click handlers are set, since the change-language handler reads the
        // timer flag and interstitial from it.
        globalVariable = GlobalClass.getInstance();


        connect_wifi=findViewById(R.id.connect_wifi);

        // Must follow setContentView, because showBannerad looks up the adView in the inflated
        // layout.
        showBannerad();


        connect_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // ConnectWifiActivity opens in both outcomes. A false result only means that a
                    // request for the missing permissions was also sent.
                    if (checkAndRequestPermissions()) {
                        intent=new Intent(getApplicationContext(),ConnectWifiActivity.class);
                        startActivity(intent);
                    }else{
                        intent=new Intent(getApplicationContext(),ConnectWifiActivity.class);
                        startActivity(intent);
                    }
                }else{
                    intent=new Intent(getApplicationContext(),ConnectWifiActivity.class);
                    startActivity(intent);
                }
            }
        });


        change_lang=findViewById(R.id.change_lang);
        change_lang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(getApplicationContext(),ChangeLangActivity.class);
                // When the timer flag is "true", the flag is cleared and startTimer() is called.
                // The interstitial is then shown if loaded; otherwise ChangeLangActivity opens
                // directly.
                try{
                    if(globalVariable.getTimer().equals("true")){
                        globalVariable.setTimer("false");
                        globalVariable.startTimer();
                        if (globalVariable.mInterstitialAd1.isLoaded()) {
                            globalVariable.mInterstitialAd1.show();
                        } else {
                            startActivity(intent);
                        }
                    }else{
                        startActivity(intent);
                    }
                    // The listener is attached after show() on every click and replaces the one
                    // set before. When the ad closes, it requests a new interstitial for next time
                    // and then opens the intent saved in the field.
                    globalVariable.mInterstitialAd1.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            AdRequest adRequest = new AdRequest.Builder().build();
                            globalVariable.mInterstitialAd1.loadAd(adRequest);
                            startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    // Any exception in the block, including a null flag or ad, is only logged, so
                    // the click then opens nothing.
                    Log.e("Error", String.valueOf(e));
                }
            }
        });
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows the banner before the request and lets the listener settle it: it is hidden after a
     * failed load and shown after a successful one.
     */
    public void showBannerad(){
        mAdView = findViewById(R.id.adView);

        mAdView.setVisibility(View.VISIBLE);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        });
    }





    @Override
    protected void onDestroy() {
        // The banner is released before the activity's own teardown. The null check covers a
        // banner that was never looked up.
        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }


    /**
     * Returns true only when both location permissions are already granted. Otherwise it asks for
     * the missing ones and returns false without waiting for the answer.
     */
    public  boolean checkAndRequestPermissions() {
        int loc = ContextCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION);
        int loc2 = ContextCompat.checkSelfPermission(this, ACCESS_COARSE_LOCATION);

        List<String> listPermissionsNeeded = new ArrayList<>();
        if (loc != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_FINE_LOCATION);
        }
        if (loc2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(ACCESS_COARSE_LOCATION);
        }
        // Only missing permissions are requested. With fine denied and coarse granted, the array
        // is just ACCESS_FINE_LOCATION, and the answer arrives in onRequestPermissionsResult under
        // code 2000.
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]),2000);
            return false;
        }
        return true;
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode==2000){
            // Both permissions start as granted and are overwritten by the returned results, so a
            // permission absent from this answer counts as granted.
            Map<String, Integer> perms = new HashMap<>();
            perms.put(ACCESS_FINE_LOCATION,PackageManager.PERMISSION_GRANTED);
            perms.put(ACCESS_COARSE_LOCATION,PackageManager.PERMISSION_GRANTED);

            // An empty result array, which Android delivers when the request is cancelled, leaves
            // everything as is.
            if (grantResults.length > 0) {
                for (int i = 0; i<permissions.length; i++)
                    perms.put(permissions[i], grantResults[i]);

                if (perms.get(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                        || perms.get(ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ){
                    // When the system still allows asking, a dialog explains the need. Otherwise
                    // further requests are not shown, so the user is pointed to the system
                    // settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_FINE_LOCATION)
                            ||ActivityCompat.shouldShowRequestPermissionRationale(this, ACCESS_COARSE_LOCATION)){
                        showDialogOK("Permission required for this app",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE:
                                                // OK runs the whole check again, which requests
                                                // whatever is still missing and leads back into this
                                                // callback. Cancel does nothing.
                                                checkAndRequestPermissions();
                                                break;
                                            case DialogInterface.BUTTON_NEGATIVE:
                                                break;
                                        }
                                    }
                                });
                    }else{
                        Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
    /**
     * One listener serves both buttons, and the which argument tells them apart.
     */
    private void showDialogOK(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this,R.style.CustomDialogTheme)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", okListener)
                .create()
                .show();
    }

}
