package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;

import com.prilenia.ui.callbacks.ButtonClickListener;

/**
 * A camera button of the live camera screen (snapshot, record, microphone). A tap does what a
 * DeviceCameraButton does, then tells the screen through its ButtonClickListener, which tells the
 * buttons apart by id; until one is set, the screen is not told.
 */
public class LiveCameraButton extends DeviceCameraButton {

    private ButtonClickListener buttonInterface;

    public LiveCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setButtonInterface(ButtonClickListener buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    @Override
    protected void onCameraButtonClick() {
        super.onCameraButtonClick();
        if (buttonInterface != null) {
            buttonInterface.buttonClicked(this);
        }
    }
}
