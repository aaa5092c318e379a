package com.prilenia.devices.views;

import android.view.View;

final class BlindsLongClickListener implements View.OnLongClickListener {
    final DeviceBlindsControl control;

    BlindsLongClickListener(DeviceBlindsControl control) {
        this.control = control;
    }

    /**
     * The pressed flag stops repeated open or close commands and makes the later release send
     * wc_stop. Returning true consumes the long press.
     */
    @Override
    public final boolean onLongClick(View view) {
        int viewId = view.getId();
        if (viewId == DeviceBlindsControl.getBlindsDownButton(control).getId()) {
            if (!DeviceBlindsControl.isDownPressed(control)) {
                DeviceBlindsControl.setDownPressed(control, true);
                DeviceBlindsControl.dispatchCommand(control, "wc_close");
            }
        } else if (viewId == DeviceBlindsControl.getBlindsUpButton(control).getId()
                && !DeviceBlindsControl.isUpPressed(control)) {
            DeviceBlindsControl.setUpPressed(control, true);
            DeviceBlindsControl.dispatchCommand(control, "wc_open");
        }
        return true;
    }
}
