/*
 * Touch handler that opens the cast settings when a finger lifts. Returning true on ACTION_DOWN
 * claims the gesture so that ACTION_UP reaches it. Other actions return false and trigger nothing.
 */
package com.selrovan.screenmirroring;

import android.view.MotionEvent;
import android.view.View;

class MirrorTouchListener implements View.OnTouchListener{
    final AfterScreenMirrorActivity activity;
    MirrorTouchListener(AfterScreenMirrorActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_UP:
                this.activity.openCastSettings();
                return true;
        }
        return false;
    }
}
