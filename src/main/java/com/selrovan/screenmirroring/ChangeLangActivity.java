/*
 * Lets the user pick an app language from a fixed list shown in a RecyclerView. It stores an
 * Arabic flag in the "mypref" preferences, applies the chosen Locale to the app's resources and
 * restarts MainActivity1 so that screen picks up the new configuration. A tapped row's position
 * indexes both the list built by populateLanguages and the switch in the click handler, so the two
 * must stay in the same order. A banner ad loads on creation and is destroyed when the user leaves
 * by back or when the activity is destroyed.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ChangeLangActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    /**
     * Display names in row order; index i must match case i of the click handler's switch.
     */
    List<String> languages;
    CountryFlagAdapter adapter;
    /**
     * Locale chosen by the latest tap, written into the resource configuration just before the
     * restart.
     */
    Locale selectedLocale;
    /**
     * onCreate overwrites this with the default Locale's language code and passes it to the
     * adapter, so the "en" initializer does not last.
     */
    String currentLanguage = "en";
    /**
     * Private "mypref" store; the click handler writes the "arab" key through editor and commits
     * it.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    AdView mAdView;

    /**
     * Builds the 23 row labels in alphabetical order, positions 0 to 22; onCreate calls it before
     * building the adapter, which receives this list.
     */
    public void populateLanguages() {
        // A fresh list on each call, so calling this again never duplicates labels.
        languages = new ArrayList<String>();
        languages.add("Arabic");
        languages.add("Croatian");
        languages.add("Czech");
        languages.add("Dutch");
        languages.add("English");
        languages.add("Filipino");
        languages.add("French");
        languages.add("German");
        languages.add("Indonesian");
        languages.add("Italian");
        languages.add("Korean");
        languages.add("Malay");
        languages.add("Polish");
        languages.add("Portuguese");
        languages.add("Russian");
        languages.add("Serbian");
        languages.add("Slovak");
        languages.add("Slovenian");
        languages.add("Spanish");
        languages.add("Swedish");
        languages.add("Thai");
        languages.add("Turkish");
        languages.add("Vietnamese");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mAdView != null) {
            mAdView.destroy();
        }
        startActivity(new Intent(ChangeLangActivity.this, AfterSettingActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds content to the
        // window.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_change_lang);
        // setStatusBarColor exists from Lollipop, and it takes effect only when system bar
        // backgrounds are drawn and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDark));

        }

        recyclerView = findViewById(R.id.recycler_view);

        // For example "en" on an English-language device.
        currentLanguage = Locale.getDefault().getLanguage();
        prefs = getSharedPreferences("mypref", MODE_PRIVATE);
        editor = prefs.edit();
        // Must follow setContentView, because showBannerad looks up R.id.adView in the inflated
        // layout.
        showBannerad();

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new ChangeLangBackListener(this));
        populateLanguages();
        // A LinearLayoutManager built without an orientation lays the rows out vertically.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new CountryFlagAdapter(ChangeLangActivity.this, languages, currentLanguage);
        recyclerView.setAdapter(adapter);

        // Each tap arrives with a row position, and the switch below maps that position to a
        // language code.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(),
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions map to ISO 639 codes. Indonesian uses "in", the code Java's
                        // Locale has long used for that language. Only Arabic sets "arab" to yes.
                        editor.putString("arab", "no");
                        // Example: position 4 gives Locale("en") and leaves "arab" at "no";
                        // position 0 gives "ar" and overwrites "arab" with "yes" before the commit
                        // below.
                        switch (position) {
                            case 0:  //arabic
                                selectedLocale = new Locale("ar");

                                editor.putString("arab", "yes");
                                break;
                            case 1:  //croatian
                                selectedLocale = new Locale("hr");
                                break;
                            case 2:  //czech
                                selectedLocale = new Locale("cs");
                                break;
                            case 3:  //dutch
                                selectedLocale = new Locale("nl");
                                break;
                            case 4: //English
                                selectedLocale = new Locale("en");
                                break;
                            case 5: //Filipino
                                selectedLocale = new Locale("fil");
                                break;
                            case 6: //French
                                selectedLocale = new Locale("fr");
                                break;
                            case 7: //German
                                selectedLocale = new Locale("de");
                                break;
                            case 8: //Indonesian
                                selectedLocale = new Locale("in");
                                break;
                            case 9: //Italian
                                selectedLocale = new Locale("it");
                                break;
                            case 10: //Korean
                                selectedLocale = new Locale("ko");
                                break;
                            case 11: //Malay
                                selectedLocale = new Locale("ms");
                                break;
                            case 12: //Polish
                                selectedLocale = new Locale("pl");
                                break;
                            case 13: //Portuguese
                                selectedLocale = new Locale("pt");
                                break;
                            case 14: //Russian
                                selectedLocale = new Locale("ru");
                                break;
                            case 15: //Serbian
                                selectedLocale = new Locale("sr");
                                break;
                            case 16: //Slovak
                                selectedLocale = new Locale("sk");
                                break;
                            case 17: //Slovenian
                                selectedLocale = new Locale("sl");
                                break;
                            case 18: //Spanish
                                selectedLocale = new Locale("es");
                                break;
                            case 19: //Swedish
                                selectedLocale = new Locale("sv");
                                break;
                            case 20: //Thai
                                selectedLocale = new Locale("th");
                                break;
                            case 21: //Turkish
                                selectedLocale = new Locale("tr");
                                break;
                            case 22: //Vietnamese
                                selectedLocale = new Locale("vi");
                                break;
                            // Taken only for positions outside 0 to 22. It applies the previously
                            // stored selectedLocale, starts MainActivity1 and clears the field,
                            // then execution continues with the code after the switch.
                            default:
                                Resources resources = getApplicationContext().getResources();
                                DisplayMetrics dm = resources.getDisplayMetrics();
                                Configuration config = resources.getConfiguration();
                                config.locale = selectedLocale;
                                resources.updateConfiguration(config, dm);
                                // refresh activity through Intent
                                startActivity(new Intent(ChangeLangActivity.this, com.selrovan.screenmirroring.MainActivity1.class));
                                finish();
                                selectedLocale = null;
                                break;
                        }
                        // commit writes synchronously, so the "arab" value is saved before
                        // MainActivity1 starts.
                        editor.commit();
                        // Putting the Locale into the resource configuration makes strings loaded
                        // afterwards come from that language's resources.
                        Resources resources = getResources();
                        DisplayMetrics dm = resources.getDisplayMetrics();
                        Configuration config = resources.getConfiguration();
                        config.locale = selectedLocale;
                        resources.updateConfiguration(config, dm);
                        // refresh activity through Intent
                        startActivity(new Intent(ChangeLangActivity.this, com.selrovan.screenmirroring.MainActivity1.class));
                        // Finishing keeps this screen off the back stack beneath MainActivity1.
                        finish();
                    }

                })
        );

    }

    /**
     * Shows the banner and requests an ad; the listener then hides the view if loading fails and
     * shows it again when an ad loads.
     */
    public void showBannerad() {
        mAdView = findViewById(R.id.adView);
        mAdView.setVisibility(View.VISIBLE);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // GONE rather than INVISIBLE, so the layout takes back the banner's space when no
                // ad arrives.
                mAdView.setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked() {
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
        });
    }

    @Override
    protected void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();

    }
}
