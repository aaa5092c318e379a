/*
 * Shows a video device's description in a single text view that is looked up once inflation has
 * finished.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.VideoDeviceInfo;

public class DeviceSimpleItemLayout extends LinearLayout {
    private TextView infoText;

    public DeviceSimpleItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        infoText = (TextView) findViewById(R.id.infoTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        bindViews();
    }

    /**
     * Needs onFinishInflate to have run so infoText is set; a null device or one that is not a
     * VideoDeviceInfo leaves the previous text.
     */
    public void setupValues(Object device) {
        if (device != null && device instanceof VideoDeviceInfo) {
            VideoDeviceInfo videoDevice = ((VideoDeviceInfo) device);

            infoText.setText(videoDevice.getDescription());
        }
    }
	
}
