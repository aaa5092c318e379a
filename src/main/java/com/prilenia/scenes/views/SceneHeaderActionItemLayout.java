/*
 * Shows a device's name and icon at the head of its scene actions. setupValues ignores anything
 * that is not a DeviceComponentManager, leaving the views as they were. The icon comes from the
 * device's second icon as SVG when that image path is non-empty. Otherwise it comes from the first
 * icon's URL, with a fallback picked by capability level.
 */
package com.prilenia.scenes.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceSnapshot;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class SceneHeaderActionItemLayout extends LinearLayout {

    private ImageView deviceImage;
    private TextView deviceNameView;

    public SceneHeaderActionItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void bindViews() {
        deviceImage = (ImageView) findViewById(R.id.deviceImageView);
        deviceNameView = (TextView) findViewById(R.id.deviceNameTextView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    public void setupValues(Object data) {
        if (data == null || !(data instanceof DeviceComponentManager)) {
            return;
        }
        // The manager is used through its DeviceSnapshot type; getDevice supplies both the device
        // record and its static data.
        DeviceSnapshot device = (DeviceComponentManager) data;
        DeviceWithStaticData dws = device.getDevice();
        deviceNameView.setText(dws.getDevice().name);

        // The second icon is used only if it exists with a non-empty image, and device.getIcons()
        // supplies the parameters for the SVG.
        if (dws.getDeviceStaticData().secondIcon != null && dws.getDeviceStaticData().secondIcon.image != null
                && dws.getDeviceStaticData().secondIcon.image.length() > 0) {
            ImageLoader.loadSvgWithParams(dws.getDeviceStaticData().secondIcon.image, device.getIcons(), deviceImage);
        } else {
            ImageLoader.loadUrlWithFallbackIcon(dws.getDeviceStaticData().firstIcon.image, device.getCapabilityLevel(), deviceImage);

        }
    }
}
