/*
 * Handles the release of the blinds up and down buttons. A short tap moves the slider and sends a
 * move command carrying the inverted position, while a release after a long press sends a stop. It
 * reads and clears the pressed flags set by BlindsLongClickListener, so both listeners must share
 * one DeviceBlindsControl.
 */
package com.prilenia.devices.views;

import android.view.MotionEvent;
import android.view.View;

final class BlindsMoveTouchListener implements View.OnTouchListener {

    final DeviceBlindsControl control;

    BlindsMoveTouchListener(DeviceBlindsControl deviceBlindsControl) {
        this.control = deviceBlindsControl;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        view.onTouchEvent(motionEvent);
        // 1 is MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            int viewId = view.getId();
            String progressConverted;
            if (viewId == this.control.getBlindsDownButton().getId()) {
                // After a long press the button released stops the running movement.
                if (this.control.isDownPressed() != true) {
                    // The down button increments the slider before the value is read. If progress
                    // becomes 41, "59" is sent with wc_down.
                    this.control.getBlindsSliderView().incrementProgress();
                    progressConverted = Integer.toString(Math.abs(100 - this.control.getBlindsSliderView().getVerticalSeekBar().getProgress()));
                    this.control.sendCommandWithValue("wc_down", progressConverted);
                } else {
                    this.control.sendCommand("wc_stop");
                }

                // Clearing the flag makes the next release count as a tap unless another long
                // press sets it again.
                this.control.setDownPressed(false);
            } else if (viewId == this.control.getBlindsUpButton().getId()) {
                if (this.control.isUpPressed() != true) {
                    this.control.getBlindsSliderView().decrementProgress();
                    progressConverted = Integer.toString(Math.abs(100 - this.control.getBlindsSliderView().getVerticalSeekBar().getProgress()));
                    this.control.sendCommandWithValue("wc_up", progressConverted);
                } else {
                    this.control.sendCommand("wc_stop");
                }
                this.control.setUpPressed(false);
            }
            // The animation is cancelled on every release, even one from a view that matches
            // neither button.
            this.control.getBlindsSliderView().cancelAnimation();
        }

        return false;
    }

}
