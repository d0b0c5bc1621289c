/*
 * Touch handler that opens the info screen when a finger lifts. It claims ACTION_DOWN by returning
 * true so that the matching ACTION_UP is delivered. Other actions, cancel included, return false
 * and do nothing.
 */
package com.selrovan.screenmirroring;

import android.view.MotionEvent;
import android.view.View;

class MirrorReleaseTouchListener implements View.OnTouchListener{
    final AfterScreenMirrorActivity activity;
    MirrorReleaseTouchListener(AfterScreenMirrorActivity activity){
        this.activity = activity;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                this.activity.openInfoActivity();
                return true;
        }
        return false;
    }
}
