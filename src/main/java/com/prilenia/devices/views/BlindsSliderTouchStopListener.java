/*
 * Notifies the slider's stop-tracking listener when a touch on the slider ends, and otherwise
 * leaves the event alone.
 */
package com.prilenia.devices.views;

import android.view.MotionEvent;
import android.view.View;

final class BlindsSliderTouchStopListener implements View.OnTouchListener {

    final BlindsSliderView slider;

    BlindsSliderTouchStopListener(BlindsSliderView blindsSliderView) {
        this.slider = blindsSliderView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 1 is MotionEvent.ACTION_UP
        if (motionEvent.getAction() == 1) {
            BlindsSliderView.StopTrackingListener listenerStopTracking = slider.getListenerStopTracking();
            // The listener is optional, and when none is set the release does nothing here.
            if (listenerStopTracking != null) {
                listenerStopTracking.onStopTracking();
            }
        }
        // Returning false reports the event as not consumed, so the slider's own touch handling
        // still runs.
        return false;
    }
}
