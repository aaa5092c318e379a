/*
 * Shows the message for an empty device list, picked by the item's source type and payload; other
 * source types leave the text unchanged.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.model.ListItemComponent;
import com.prilenia.ui8.bundle.ControllerChecks;

public class DeviceEmptyItemLayout extends LinearLayout {
    private TextView messageView;

    public DeviceEmptyItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void findViews() {
        messageView = (TextView) findViewById(R.id.messageTextView);
    }

    /**
     * messageView is found in onFinishInflate, so this must run after inflation; null components
     * are ignored.
     */
    public void setupViews(ListItemComponent component) {
        if (component == null) {
            return;
        }

        switch (component.getSourceType()) {
            case SCENE:
                messageView.setTextColor(getResources().getColor(R.color.switch_arm_color));
                // The scene payload is compared with the string "1" to choose the trigger message
                // over the action message.
                if (component.getPayload().equals(String.valueOf(1))) {
                    messageView.setText(R.string.ui7_scene_no_devices_available_for_trigger);
                } else {
                    messageView.setText(R.string.ui7_scene_no_devices_available_for_action);
                }
                break;
            case PRESET_MODES:
                messageView.setTextColor(getResources().getColor(R.color.text_normal_color));
                // Compared with a boxed Integer, so only an Integer payload of 16 matches, not the
                // string "16"; then the sensor-trips text is chosen when isNewFirmware is false.
                if (component.getPayload().equals(16)) {
                    messageView.setText(!ControllerChecks.INSTANCE.isNewFirmware() ? R.string.ui7_usc_sensor_trips_description : R.string.ui7_noDeviceFound);
                } else {
                    messageView.setText(R.string.ui7_noDeviceFound);
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViews();
    }
}
