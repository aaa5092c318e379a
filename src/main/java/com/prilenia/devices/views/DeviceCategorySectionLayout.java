/*
 * Section header row that shows a device group's name as its title.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.model.ListItemComponent;

public class DeviceCategorySectionLayout extends LinearLayout {

    protected DeviceGroup section;

    protected TextView titleView;

    public DeviceCategorySectionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initViews() {
        titleView = findViewById(R.id.deviceTitleTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setupValues(ListItemComponent component) {
        // The section is set only when the payload is a DeviceGroup; any other payload, or none,
        // gives null. A null section makes the view INVISIBLE, keeping its layout space, rather
        // than GONE, and leaves the old title text in place.
        section = (component.getPayload() != null && component.getPayload() instanceof DeviceGroup) ? ((DeviceGroup) component.getPayload()) : null;
        if (section == null) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
            titleView.setText(section.getName());
        }
    }
}
