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
        // The view handles the event first so its state is current before the release is checked.
        view.onTouchEvent(motionEvent);
        // 1 is MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            int viewId = view.getId();
            String progressConverted;
            if (viewId == DeviceBlindsControl.getBlindsDownButton(this.control).getId()) {
                // After a long press the button released stops the running movement.
                if (DeviceBlindsControl.isDownPressed(this.control) != true) {
                    DeviceBlindsControl.getBlindsSliderView(this.control).incrementProgress();
                    // On a short tap the slider moves one step, then the inverted value is sent;
                    // for example, progress 40 sends "60".
                    progressConverted = Integer.toString(Math.abs(100 - DeviceBlindsControl.getBlindsSliderView(this.control).getVerticalSeekBar().getProgress()));
                    DeviceBlindsControl.dispatchCommandWithValue(this.control, "wc_up", progressConverted);
                } else {
                    DeviceBlindsControl.dispatchCommand(this.control, "wc_stop");
                }

                // The flag is cleared on every release so the next long press can start movement
                // again.
                DeviceBlindsControl.setDownPressed(this.control, false);
            } else if (viewId == DeviceBlindsControl.getBlindsUpButton(this.control).getId()) {
                if (DeviceBlindsControl.isUpPressed(this.control) != true) {
                    DeviceBlindsControl.getBlindsSliderView(this.control).decrementProgress();
                    progressConverted = Integer.toString(Math.abs(100 - DeviceBlindsControl.getBlindsSliderView(this.control).getVerticalSeekBar().getProgress()));
                    DeviceBlindsControl.dispatchCommandWithValue(this.control, "wc_down", progressConverted);
                } else {
                    DeviceBlindsControl.dispatchCommand(this.control, "wc_stop");
                }
                DeviceBlindsControl.setUpPressed(this.control, false);
            }
            // Runs on every release, whichever button was pressed.
            DeviceBlindsControl.getBlindsSliderView(this.control).cancelAnimation();
        }

        return false;
    }

}
