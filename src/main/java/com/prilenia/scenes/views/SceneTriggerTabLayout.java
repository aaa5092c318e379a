package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scene.enums.TriggerSource;

/**
 * Device, schedule and location tabs over the trigger step. refreshTabs marks the tab of the
 * trigger source the scene session is choosing; with NONE or MANUAL no tab is marked.
 */
public class SceneTriggerTabLayout extends LinearLayout {

    private View deviceTab;
    private View scheduleTab;
    private View locationTab;

    public SceneTriggerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deviceTab = findViewById(R.id.deviceText);
        scheduleTab = findViewById(R.id.scheduleText);
        locationTab = findViewById(R.id.locationText);
    }

    public void refreshTabs() {
        TriggerSource source = SceneEditSession.getInstance().getScheduleType();
        deviceTab.setSelected(source == TriggerSource.DEVICE);
        scheduleTab.setSelected(source == TriggerSource.SCHEDULE);
        locationTab.setSelected(source == TriggerSource.LOCATION);
    }
}
