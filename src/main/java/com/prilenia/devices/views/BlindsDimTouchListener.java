/*
 * Sends a dim command when a touch on the blinds slider ends, after first letting the view handle
 * the touch itself.
 */
package com.prilenia.devices.views;

import android.view.MotionEvent;
import android.view.View;

final class BlindsDimTouchListener implements View.OnTouchListener {
    final DeviceBlindsControl control;

    BlindsDimTouchListener(DeviceBlindsControl control) {
        this.control = control;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The view handles the event first so the seek bar can update its progress, and returning
        // true marks the event as consumed.
        view.onTouchEvent(motionEvent);
        // 1 is MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            int progress = control.getBlindsSliderView().getVerticalSeekBar().getProgress();
            // The slider is inverted relative to the dim level sent to the device.
            int value = Math.abs(100 - progress);
            String str = Integer.toString(value);
            control.sendCommandWithValue("dim", str);
        }
        return true;
    }
}
