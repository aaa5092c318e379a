/*
 * Starts continuous blinds movement on a long press of the down or up button and sets a pressed
 * flag on the shared control, which BlindsMoveTouchListener reads when the button is released.
 */
package com.prilenia.devices.views;

import android.view.View;

final class BlindsLongClickListener implements View.OnLongClickListener {
    final DeviceBlindsControl control;

    BlindsLongClickListener(DeviceBlindsControl control) {
        this.control = control;
    }

    @Override
    public final boolean onLongClick(View view) {
        int viewId = view.getId();
        if (viewId == control.getBlindsDownButton().getId()) {
            // The flag stops a second close command from being sent while the button is still
            // marked as pressed.
            if (!control.isDownPressed()) {
                control.setDownPressed(true);
                control.sendCommand("wc_close");
            }
        } else if (viewId == control.getBlindsUpButton().getId()
                && !control.isUpPressed()) {
            control.setUpPressed(true);
            control.sendCommand("wc_open");
        }
        // Returning true consumes the long click.
        return true;
    }
}
