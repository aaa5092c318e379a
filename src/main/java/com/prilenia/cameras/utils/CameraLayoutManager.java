/*
 * Inflates and fills a camera tile: its image, its name and a firmware-upgrade label. setupValues
 * stores the bound image view and component in fields and asks ImageBytesManager, which holds this
 * object as its FetchImage callback, to load the device image. imageFetched then draws bytes only
 * for the component bound last. A tap on the image starts the streaming activity, guarded by a
 * flag that blocks a second launch until setIsCameraActive clears it.
 */
package com.prilenia.cameras.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.application.HomeAutomationApplication;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.interfaces.FetchImage;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.helpers.ImageLoader;

public class CameraLayoutManager implements FetchImage {

    private Boolean isCameraActive = false;
    private final ImageBytesManager bytesManager = new ImageBytesManager(this);
    private ImageView cameraImageView;
    private DeviceCameraComponent cameraComponent;
    private LayoutInflater inflater;

    public View createItemLayout(ViewGroup parent) {
        // The inflater is created once from the first parent's context and reused for later items.
        if (inflater == null)
            inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.camera_item, parent, false);
    }

    /**
     * @param deviceId The device IdPK
     * @param imageData The image body
     */
    @Override
    public void imageFetched(String deviceId, byte[] imageData) {
        // Bytes for any other device id, or bytes arriving before any component is bound, are
        // dropped.
        if (cameraComponent != null && cameraComponent.getCameraDevice().getDevice().idPK.equals(deviceId)) {
            if (cameraImageView != null) {
                ImageLoader.loadCameraImage(HomeAutomationApplication.application, imageData, cameraImageView);
            }
        }
    }

    /**
     * @param active TRUE while a camera streaming screen opened from here is shown; no other one is opened then.
     */
    public void setIsCameraActive(Boolean active) {
        isCameraActive = active;
    }

    /**
     * Fills the Camera's item views from the given component
     *
     * @param cameraView      The Camera's {@link View} for controls
     * @param cameraComponent The Camera's {@link DeviceCameraComponent} for getting the information
     * @param heightContainer The Camera's height container
     */
    public void setupValues(View cameraView, final DeviceCameraComponent cameraComponent, final int heightContainer) {
        cameraImageView = cameraView.findViewById(R.id.cameraImageView);
        TextView cameraProcessLabel = cameraView.findViewById(R.id.label_camera_firmware_upgrading);
        TextView cameraNameTextView = cameraView.findViewById(R.id.cameraNameView);
        // Writes the height into the existing layout params so the image takes the computed tile
        // height.
        cameraImageView.getLayoutParams().height = heightContainer;
        this.cameraComponent = cameraComponent;

        if (cameraComponent != null) {
            bytesManager.loadImage(cameraComponent.getCameraDevice().getDevice().idPK);
            cameraNameTextView.setText(cameraComponent.getCameraDevice().getDevice().name);
        }
        // The empty default means a missing service or variable hides the label. Only the value
        // "1", in any case, shows it.
        String firmwareUpgradeInProgress = "";
        if (cameraComponent != null && cameraComponent.device != null && cameraComponent.device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:EzvizCamera1") &&
                cameraComponent.device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").containsKey("FirmwareUpgradeInProgress")) {
            firmwareUpgradeInProgress = cameraComponent.device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").get("FirmwareUpgradeInProgress").value;
        }

        if (firmwareUpgradeInProgress.equalsIgnoreCase("1")) {
            cameraProcessLabel.setVisibility(View.VISIBLE);
        } else {
            cameraProcessLabel.setVisibility(View.GONE);
        }

        // The listener captures the cameraComponent parameter, not the field, so each tile opens
        // its own device even after other tiles rebind the field. The flag is set before starting
        // the activity so repeated taps open only one screen.
        cameraImageView.setOnClickListener(v -> {
            Context context = v.getContext();

            if (!isCameraActive && context != null) {
                isCameraActive = true;
                context.startActivity(CameraStreamingActivity.getIntent(context,
                        cameraComponent.device.getDevice().idPK, false));
            }
        });
    }
}
