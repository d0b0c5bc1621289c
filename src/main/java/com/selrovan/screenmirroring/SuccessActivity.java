/*
 * Confirmation screen that slides in on open and, through the finish override, slides out to the
 * right whenever it is closed.
 */
package com.selrovan.screenmirroring;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

public class SuccessActivity extends AppCompatActivity {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // remove title
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_success);
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        context= this;
    }
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_right);

    }
}
