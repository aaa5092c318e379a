/*
 * A media transport panel with eight fixed button views, each filled from the child button
 * components of a DeviceSonosComponent. setupValues hides every button, then shows and binds a
 * button for each child whose label text matches that button's word, ignoring case. A null
 * component hides the whole panel. The button views are looked up in onFinishInflate, so
 * setupValues must come after inflation.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceSonosComponent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControlState;

public class DeviceSonosControl extends LinearLayout {

    /**
     * Every button stays GONE unless a child with a matching label was bound to it during the last
     * setupValues call.
     */
    private DeviceButtonControl playButton;
    private DeviceButtonControl pauseButton;
    private DeviceButtonControl stopButton;
    private DeviceButtonControl volUpButton;
    private DeviceButtonControl volDownButton;
    private DeviceButtonControl muteButton;
    private DeviceButtonControl prevButton;
    private DeviceButtonControl nextButton;

    public DeviceSonosControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the button and passes the child component to it, so the button view does the actual
     * control work.
     */
    private void bindButton(DeviceButtonControl button, DeviceButtonComponent buttonComponent){
        button.setVisibility(View.VISIBLE);
        button.setupValues(buttonComponent);
    }

    protected void bindViews() {
        playButton = (DeviceButtonControl) findViewById(R.id.playBtn);
        pauseButton = (DeviceButtonControl) findViewById(R.id.pauseBtn);
        stopButton = (DeviceButtonControl) findViewById(R.id.stopBtn);
        volUpButton = (DeviceButtonControl) findViewById(R.id.volUpBtn);
        volDownButton = (DeviceButtonControl) findViewById(R.id.volDownBtn);
        muteButton = (DeviceButtonControl) findViewById(R.id.muteBtn);
        prevButton = (DeviceButtonControl) findViewById(R.id.prevBtn);
        nextButton = (DeviceButtonControl) findViewById(R.id.nextBtn);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setupValues(DeviceSonosComponent deviceControlComponent) {
        // Resetting first keeps buttons from an earlier component from staying visible when the
        // new component lacks them.
        playButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        volUpButton.setVisibility(View.GONE);
        volDownButton.setVisibility(View.GONE);
        muteButton.setVisibility(View.GONE);
        prevButton.setVisibility(View.GONE);
        nextButton.setVisibility(View.GONE);
        if (deviceControlComponent == null) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);

        // Children are skipped when they are not button components, have no control state, label
        // or text, or match none of the eight words. If two children share a label, the later one
        // is bound last and wins.
        for (DeviceControlComponent buttonComponent : deviceControlComponent.getChildren()) {
            if (!(buttonComponent instanceof DeviceButtonComponent))
                continue;
            DeviceButtonComponent deviceButtonComponent = (DeviceButtonComponent) buttonComponent;
            DeviceControlState controlState = deviceButtonComponent.getControlState();
            if (controlState != null && controlState.label != null) {
                String mode = controlState.label.text;
                if (mode != null) {

                    // Only equalsIgnoreCase is used, so "VOL +" matches the volume-up entry but
                    // "Vol+" without the space matches nothing.
                    if (mode.equalsIgnoreCase("play")) {
                        bindButton(playButton, deviceButtonComponent);

                    } else if (mode.equalsIgnoreCase("Pause")) {
                        bindButton(pauseButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Stop")) {
                        bindButton(stopButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Vol +")) {
                        bindButton(volUpButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Vol -")) {
                        bindButton(volDownButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Mute")) {
                        bindButton(muteButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Prev")) {
                        bindButton(prevButton, deviceButtonComponent);
                    } else if (mode.equalsIgnoreCase("Next")) {
                        bindButton(nextButton, deviceButtonComponent);
                    }
                }

            }
        }
    }

}
