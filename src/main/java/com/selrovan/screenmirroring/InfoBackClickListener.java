/*
 * Click handler that sends a click to the given InfoActivity's onBackPressed, the same as the
 * system back button.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class InfoBackClickListener implements View.OnClickListener {

    final InfoActivity activity;

    InfoBackClickListener(InfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
