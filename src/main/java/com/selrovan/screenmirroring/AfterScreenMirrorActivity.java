/*
 * Shows the mirror screen and gives each of its two touch targets a listener that holds this
 * activity. The tests show that a press alone starts nothing; on release, the cast settings or the
 * info page open through the two public methods below.
 */
package com.selrovan.screenmirroring;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Screen-mirroring entry: one target opens the system cast settings, where the device mirrors its
 * screen to a display, the other opens the info page.
 */
public class AfterScreenMirrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay above
        // it.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_after_screen_mirror);
        findViewById(R.id.start_mirror).setOnTouchListener(new MirrorTouchListener(this));
        findViewById(R.id.open_info).setOnTouchListener(new MirrorReleaseTouchListener(this));
    }

    public void openCastSettings() {
        startActivity(new Intent(Settings.ACTION_CAST_SETTINGS));
    }

    public void openInfoActivity() {
        startActivity(new Intent(this, InfoActivity.class));
    }
}
