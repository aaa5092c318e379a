/*
 * Shows a camera tile with its latest image, record and snapshot buttons, a play button that opens
 * live streaming, and a firmware upgrade notice. After inflation the views are looked up and the
 * play button is enabled or dimmed by a feature gate. setupValues stores the camera, asks the
 * image manager to load its image and configures buttons from the camera's children. Fetched bytes
 * come back through imageFetched, which swaps the image on the UI thread when a new frame decodes.
 */
package com.prilenia.devices.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.homeautomation.signature.R;
import com.prilenia.cameras.activities.CameraStreamingActivity;
import com.prilenia.cameras.components.CameraMapImages;
import com.prilenia.cameras.interfaces.FetchImage;
import com.prilenia.cameras.utils.ImageBytesManager;
import com.prilenia.util.CollectionUtils;
import com.prilenia.devices.components.DeviceButtonCameraComponent;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.helpers.ImageLoader;
import com.prilenia.devicehelpers.CameraEventMapper;
import com.lordemex.data.application.Injection;

import timber.log.Timber;

public class DeviceCameraControl extends LinearLayout implements FetchImage {
    protected DeviceCameraComponent camera;

    protected ImageView imageView;
    protected DeviceCameraButton recordButton;
    protected DeviceCameraButton snapshotButton;
    protected ImageButton playButton;
    protected TextView firmwareUpgradeLabel;

    /**
     * Last bitmap shown; used to skip repeated frames and as the placeholder while the next one
     * loads.
     */
    private Bitmap lastBitmap;

    /**
     * Reports fetched images back to this view through the FetchImage callback.
     */
    private final ImageBytesManager imageBytesManager = new ImageBytesManager(this);

    public DeviceCameraControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void initViews() {
        imageView = findViewById(R.id.cameraImageView);
        playButton = findViewById(R.id.cameraPlayButton);
        recordButton = findViewById(R.id.cameraRecordButton);
        snapshotButton = findViewById(R.id.cameraSnapshotButton);
        firmwareUpgradeLabel = findViewById(R.id.label_camera_firmware_upgrading);

        if (playButton != null) {
            if (FeatureGate.isUnrestricted2()) {
                playButton.setAlpha(1.0f);
                playButton.setEnabled(true);
                // The listener reads the camera field when tapped, so setupValues must have run
                // first; it starts streaming only when the context is a FragmentActivity.
                playButton.setOnClickListener(view -> {
                    if (getContext() instanceof FragmentActivity) {
                        FragmentActivity activity = (FragmentActivity) getContext();
                        activity.startActivity(CameraStreamingActivity.getIntent(activity, camera.device.getDevice().idPK, false));
                    }
                });
            } else {
                // Without the feature the play button can stay visible, but dimmed and not
                // clickable.
                playButton.setAlpha(0.4f);
                playButton.setEnabled(false);
            }
        }
    }

    public void updateFirmwareLabel() {
        String firmwareUpdate = "";
        // The flag is read from the device state map under one service id. A missing device,
        // service or key leaves the empty default, which hides the label; only the value 1 shows
        // it.
        if (camera.device != null && camera.device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:EzvizCamera1")) {
            if (camera.device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").containsKey("FirmwareUpgradeInProgress")) {
                firmwareUpdate = camera.device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1").get("FirmwareUpgradeInProgress").value;
            }
        }

        if (firmwareUpdate.equalsIgnoreCase("1")) {
            firmwareUpgradeLabel.setVisibility(VISIBLE);
        } else {
            firmwareUpgradeLabel.setVisibility(GONE);
        }
    }

    @Override
    public void imageFetched(String cameraId, byte[] bytes) {
        // Callbacks carrying a different camera id are ignored.
        if (camera.getCameraDevice().getDevice().idPK.equals(cameraId)) {
            Bitmap bitmap = null;

            // Null bytes or a failed decode leave bitmap null, so nothing is posted and the
            // current image stays.
            if (bytes != null) {
                try {
                    bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                } catch (IllegalArgumentException e) {
                    Timber.e(e, "Could not decode camera streaming bitmap!");
                } catch (Exception e) {
                    Timber.e(e, "Could not decode camera streaming bitmap!");
                }
            }

            // Only a decoded frame that differs from the last one is posted. The context is cast
            // to Activity to reach the UI thread, so this view must sit in an Activity. lastBitmap
            // is updated inside the posted task, after the load call has received the old frame as
            // its placeholder.
            if (!CollectionUtils.isEqualOrBothNull(bitmap, lastBitmap) && bitmap != null) {
                Bitmap finalBitmap = bitmap;
                ((Activity) getContext()).runOnUiThread(() -> {
                    ImageLoader.loadBytesWithPlaceholder(Injection.provideContext(), bytes, imageView, lastBitmap, R.drawable.camera_no_connection);
                    lastBitmap = finalBitmap;
                });
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clears the shared cached image when the tile leaves the window.
        CameraMapImages.getInstance().setCachedImage(null);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    public void setupValues(DeviceCameraComponent component) {
        this.camera = component;
        // Record and snapshot start hidden and are revealed only for children whose control code
        // matches, ignoring case; a child with a null state or code is skipped.
        recordButton.setVisibility(View.GONE);
        snapshotButton.setVisibility(View.GONE);
        if (this.camera != null) {
            this.setVisibility(View.VISIBLE);
            imageBytesManager.loadImage(this.camera.getCameraDevice().getDevice().idPK);
            for (DeviceControlComponent controlComponent : this.camera.getChildren()) {
                if (controlComponent instanceof DeviceButtonCameraComponent) {
                    DeviceButtonCameraComponent button = (DeviceButtonCameraComponent) controlComponent;
                    if (button.getControlState() != null && button.getControlState().controlCode != null && button.getControlState().controlCode.equalsIgnoreCase("camera_record_20_sec_video")) {
                        recordButton.setupValues(button);
                        recordButton.setVisibility(View.VISIBLE);
                    } else if (button.getControlState() != null && button.getControlState().controlCode != null && button.getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
                        snapshotButton.setupValues(button);
                        snapshotButton.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Both buttons are set together, dimmed to 0.4 alpha when disabled, whether or not
            // they are visible.
            if (CameraEventMapper.shouldDisableCameraButtons(this.camera.getCameraDevice(), getContext())) {
                recordButton.setEnabled(false);
                snapshotButton.setEnabled(false);
                recordButton.setAlpha(0.4f);
                snapshotButton.setAlpha(0.4f);
            } else {
                recordButton.setEnabled(true);
                snapshotButton.setEnabled(true);
                recordButton.setAlpha(1.0f);
                snapshotButton.setAlpha(1.0f);
            }

            // With action data the tile hides the play button and the firmware notice; otherwise
            // play is shown and the notice follows the device state.
            if (this.camera.getActionData() != null) {
                playButton.setVisibility(View.GONE);
                firmwareUpgradeLabel.setVisibility(GONE);
            } else {
                playButton.setVisibility(View.VISIBLE);
                updateFirmwareLabel();
            }
        } else {
            // A null component hides the whole tile; the record and snapshot buttons were already
            // hidden above.
            this.setVisibility(View.GONE);
        }
    }
}
