/*
 * Lets the user open each blinds setting from a row in the inflated layout. After inflation, each
 * of four rows gets a click listener that starts BlindsSettingsActivity with the stored device and
 * a fragment code naming the setting to edit. The device comes from the info passed to
 * setupValues, so that call should happen before a row is tapped.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.homeautomation.signature.R;
import com.prilenia.devices.activities.blindsSettings.BlindsSettingsActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

/**
 * Shows all of the blinds settings options.<br>
 */
public class BlindsSettingsControl extends LinearLayout {

    /**
     * Read when a row is clicked, not when the listener is set, so a later setupValues call
     * changes which device every row opens.
     */
    private DeviceWithStaticData device;

    public BlindsSettingsControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ConstraintLayout favoritePositionLayout = findViewById(R.id.favorite_position_layout);
        ConstraintLayout lowerLimitLayout = findViewById(R.id.lower_limit_layout);
        ConstraintLayout upperLimitLayout = findViewById(R.id.upper_limit_layout);
        ConstraintLayout rollDirectionLayout = findViewById(R.id.roll_direction_layout);

        // Each lambda reads the device field at click time; only the fragment code differs between
        // the four rows.
        favoritePositionLayout.setOnClickListener(v -> {
            getContext().startActivity(BlindsSettingsActivity.createIntent(getContext(), device, BlindsSettingsActivity.FragmentCode.SET_FAVORITE_POSITION));
        });

        lowerLimitLayout.setOnClickListener(v -> {
            getContext().startActivity(BlindsSettingsActivity.createIntent(getContext(), device, BlindsSettingsActivity.FragmentCode.SET_LOWER_LIMIT));
        });

        upperLimitLayout.setOnClickListener(v -> {
            getContext().startActivity(BlindsSettingsActivity.createIntent(getContext(), device, BlindsSettingsActivity.FragmentCode.SET_UPPER_LIMIT));
        });

        rollDirectionLayout.setOnClickListener(v -> {
            getContext().startActivity(BlindsSettingsActivity.createIntent(getContext(), device, BlindsSettingsActivity.FragmentCode.ROLL_DIRECTION));
        });
    }

    public void setupValues(VideoDeviceInfo deviceInfo) {
        device = deviceInfo.getDevice();
    }
}
