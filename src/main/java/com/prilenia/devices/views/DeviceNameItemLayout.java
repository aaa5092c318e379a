/*
 * Shows a device name and opens a rename dialog when the name is tapped. Inside a PluginsActivity,
 * the view takes that activity's PluginsFragment during inflation, shows the fragment's device
 * name, and later hands the fragment to NameEditDialog. In any other context, taps do nothing.
 * setupValues can replace the text with a VideoDeviceInfo description and toggles the separator
 * line.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.DashedLineView;
import com.prilenia.devices.activities.PluginsActivity;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.colorpicker.NameEditDialog;

public class DeviceNameItemLayout extends LinearLayout {


    protected TextView deviceNameTextView;

    protected PluginsFragment pluginsFragment;

    protected NameEditDialog dialog;

    private DashedLineView separatorView;


    public DeviceNameItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Dismisses and drops any dialog still showing, so only one rename dialog is open at a time.
     */
    private View.OnClickListener nameClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
            showDialog();
        }
    };

    /**
     * Runs during inflation, so the text reflects the fragment's device at that moment. A null
     * device leaves the text unchanged.
     */
    protected void loadDeviceName() {
        if (getContext() instanceof PluginsActivity) {
            pluginsFragment = ((PluginsActivity) getContext()).getPluginsFragment();
            if (pluginsFragment.getDevice() != null) {
                deviceNameTextView.setText(pluginsFragment.getDevice().getDevice().name);
            }

        }
    }

    protected void bindViews() {
        deviceNameTextView = findViewById(R.id.deviceNameTextView);
        separatorView = findViewById(R.id.separatorView);
        // Hidden by default; setupValues shows it only for enabled device info.
        separatorView.setVisibility(GONE);

        deviceNameTextView.setOnClickListener(nameClickListener);

        loadDeviceName();

    }

    protected void showDialog() {
        if (pluginsFragment != null) {
            dialog = new NameEditDialog(getContext(), pluginsFragment,
                    pluginsFragment);
            // Not cancelable, so the back key and taps outside the dialog don't close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }


    public void setDeviceName(String name) {
        deviceNameTextView.setText(name);
    }


    /**
     * A null info hides the whole row. Otherwise the description replaces any name shown during
     * inflation.
     */
    public void setupValues(VideoDeviceInfo deviceModelInfo) {
        if (deviceModelInfo != null) {
            this.setVisibility(VISIBLE);
            separatorView.setVisibility(deviceModelInfo.isEnabled() ? VISIBLE : GONE);
            setDeviceName(deviceModelInfo.getDescription());
        } else {
            this.setVisibility(GONE);
        }
    }
}
