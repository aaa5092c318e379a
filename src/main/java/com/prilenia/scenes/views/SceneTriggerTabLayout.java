/*
 * Keeps the chosen trigger source in the shared SceneEditSession, marks the matching tab and puts
 * that source's step fragment in triggerStepContainer. hostStep runs only through post, after
 * attach or after a tab change. It does nothing while the view is detached, when its source is
 * already hosted, or when the context chain holds no FragmentActivity.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.devices.updates.SceneEditSession;
import com.prilenia.scene.enums.TriggerSource;
import com.prilenia.scenes.fragments.ManualStepFragment;
import com.prilenia.scenes.fragments.SceneScheduleFragment;
import com.prilenia.scenes.fragments.SelectDeviceStepFragment;
import com.prilenia.scenes.fragments.SelectGeofenceStepFragment;

/**
 * Device, schedule and location tabs over the trigger step. A tap on a tab makes its trigger source the one the
 * scene session is choosing; refreshTabs marks that tab and shows its step below the tabs (with NONE or MANUAL no
 * tab is marked and the manual step shows).
 */
public class SceneTriggerTabLayout extends LinearLayout {

    private View deviceTab;
    private View scheduleTab;
    private View locationTab;
    /**
     * Remembers which source's step is in the container, so a repeated refresh with the same
     * source does not replace it.
     */
    private TriggerSource hostedSource;
    private boolean hosted;

    public SceneTriggerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        deviceTab = findViewById(R.id.deviceText);
        scheduleTab = findViewById(R.id.scheduleText);
        locationTab = findViewById(R.id.locationText);
        // A tap writes the source to the session first; refreshTabs then reads it back from there.
        deviceTab.setOnClickListener(v -> select(TriggerSource.DEVICE));
        scheduleTab.setOnClickListener(v -> select(TriggerSource.SCHEDULE));
        locationTab.setOnClickListener(v -> select(TriggerSource.LOCATION));
    }

    private void select(TriggerSource source) {
        SceneEditSession.getInstance().setScheduleType(source);
        refreshTabs();
    }

    public void refreshTabs() {
        TriggerSource source = SceneEditSession.getInstance().getScheduleType();
        deviceTab.setSelected(source == TriggerSource.DEVICE);
        scheduleTab.setSelected(source == TriggerSource.SCHEDULE);
        locationTab.setSelected(source == TriggerSource.LOCATION);
        // The step is hosted once the tabs are on screen, where the activity finds its container.
        post(this::hostStep);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resetting makes the posted hostStep replace the step even when the source matches the
        // one hosted before detaching.
        hosted = false;
        post(this::hostStep);
    }

    private void hostStep() {
        TriggerSource source = SceneEditSession.getInstance().getScheduleType();
        Context context = getContext();
        // Unwraps wrapper contexts down to the activity; if none is found, no step is hosted.
        while (!(context instanceof FragmentActivity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!isAttachedToWindow() || (hosted && source == hostedSource) || !(context instanceof FragmentActivity)) {
            return;
        }
        Fragment step;
        // NONE, MANUAL and any other source fall through to the manual step.
        switch (source) {
            case DEVICE:
                step = new SelectDeviceStepFragment();
                break;
            case SCHEDULE:
                step = new SceneScheduleFragment();
                break;
            case LOCATION:
                step = new SelectGeofenceStepFragment();
                break;
            default:
                step = new ManualStepFragment();
                break;
        }
        // commitNowAllowingStateLoss runs the replace at once, even after state is saved, so the
        // container holds the recorded source's step when this returns.
        hosted = true;
        hostedSource = source;
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                .replace(R.id.triggerStepContainer, step).commitNowAllowingStateLoss();
    }
}
