/*
 * An image button for one camera pan direction. setupValues picks the up, down, left or right
 * selector drawable from the component's control code, compared ignoring case. A tap runs the
 * component's action through an InternetCheckClickListener. The listener is attached in
 * onFinishInflate but reads playerComponent only at tap time, so setupValues must run before the
 * first tap.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.devices.components.DeviceImagePlayerComponent;

public class DeviceImagePlayerButton extends ImageButton {
    private DeviceImagePlayerComponent playerComponent;

    public DeviceImagePlayerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The anonymous listener calls performAction on whichever component setupValues stored most
     * recently.
     */
    private void setupClickListener() {
        setOnClickListener(new InternetCheckClickListener() {
            @Override
            public void onClick(View view) {
                playerComponent.performAction();
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupClickListener();
    }

    /**
     * A null or unmatched control code leaves the drawable unchanged, so the button keeps the
     * layout's image or the one from an earlier call.
     */
    public void setupValues(DeviceImagePlayerComponent playerComponent) {
        this.playerComponent = playerComponent;
        if(playerComponent.getControlState().controlCode != null && this.playerComponent.getControlState().controlCode.equalsIgnoreCase("camera_up")) {
            setImageResource(R.drawable.button_camera_up_selector);
        } else if(this.playerComponent.getControlState().controlCode != null && this.playerComponent.getControlState().controlCode.equalsIgnoreCase("camera_down")) {
            setImageResource(R.drawable.button_camera_down_selector);
        } else if(this.playerComponent.getControlState().controlCode != null && this.playerComponent.getControlState().controlCode.equalsIgnoreCase("camera_left")) {
            setImageResource(R.drawable.button_camera_left_selector);
        } else if(this.playerComponent.getControlState().controlCode != null && this.playerComponent.getControlState().controlCode.equalsIgnoreCase("camera_right")) {
            setImageResource(R.drawable.button_camera_right_selector);
        }

    }
}
