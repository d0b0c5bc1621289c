/*
 * Click handler that sends a click to the given ChangeLangActivity's onBackPressed, as if the
 * system back button were pressed.
 */
package com.selrovan.screenmirroring;

import android.view.View;

class ChangeLangBackListener implements View.OnClickListener {

    final ChangeLangActivity activity ;
    ChangeLangBackListener(ChangeLangActivity activity){
          this.activity = activity;
      }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
