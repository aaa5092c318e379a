/*
 * Drives one camera control button. On click it asks its DeviceButtonCameraComponent either to
 * record a 20-second video or to take a snapshot, depending on the control code, and shows a
 * pressed image for a timed window. setupValues must run before any click, because the click path
 * and the image helpers read the component without a null check. onFinishInflate installs the
 * click listener. The java.util.Timer fires on its own thread, so its task posts resetAfterTimeout
 * through the Handler; that hides the progress overlay, restores the normal image and drops the
 * timer.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageButton;

import com.homeautomation.signature.R;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.devices.components.DeviceButtonCameraComponent;
import com.prilenia.devices.updates.ActionParamMatcher;
import com.prilenia.scene.callbacks.DeviceDataSourceListener;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommandParametersItem;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;

import java.util.Timer;
import java.util.TimerTask;

/**
 * UI of single camera button
 */

public class DeviceCameraButton extends AppCompatImageButton {
    /**
     * Turns the seconds passed to setTimerAndImage into the milliseconds that Timer.schedule
     * expects.
     */
    private static int msPerSecond = 1000;

    private DeviceButtonCameraComponent cameraComponent;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of the thread that
     * constructs the view.
     */
    private final Handler handler = new Handler();
    /**
     * Non-null only while a pressed-image timeout is pending; cancelTimer uses it as the sign that
     * a task exists.
     */
    private Timer timer;
    private TimerTask timerTask;

    private View cameraActionsLayout;
    private View progressLayout;

    public DeviceCameraButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void createTimerTask() {
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // View changes must not run on the timer's background thread, so the reset is
                // handed to the handler.
                handler.post(() -> resetAfterTimeout());
            }
        };
    }

    private void attachClickListener() {
        this.setOnClickListener(new InternetCheckClickListener() {
            @Override
            public void onClick(View v) {
                onCameraButtonClick();
            }
        });
    }

    /**
     * True when a control-state parameter named item (ignoring case) has the same value, ignoring
     * case, as any action argument also named item. Only called from setupValues, after action
     * data was checked to be non-null.
     */
    private boolean isItemSelected(){
        for (ControlStateCommandParametersItem parametersItem : this.cameraComponent.getControlState().controlStateCommand.parameters) {
            if (parametersItem.name.equalsIgnoreCase("item")) {
                for (ActionParam actionParam : this.cameraComponent.getActionData().getArguments()) {
                    if (actionParam.name.equalsIgnoreCase("item") && parametersItem.value.equalsIgnoreCase(actionParam.value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * For video this also disables the component, which the click path checks before it starts
     * another recording. Snapshot only changes the image. Any other code leaves the button
     * untouched.
     */
    private void applyPressedImage() {
        if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_record_20_sec_video")) {
            this.setImageResource(R.drawable.camera_record_pressed);
            cameraComponent.setEnabled(false);
        } else if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
            this.setImageResource(R.drawable.camera_snapshot_pressed);
        }
    }

    /**
     * Reverses applyPressedImage: it restores the selector drawable and, for video, re-enables the
     * component.
     */
    private void applyButtonImage() {
        if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_record_20_sec_video")) {
            this.setImageResource(R.drawable.camera_record_button_selector);
            cameraComponent.setEnabled(true);
        } else if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
            this.setImageResource(R.drawable.camera_snapshot_button_selector);
        }
    }

    /**
     * Cancels both the task and the timer so a replaced timeout cannot fire later. Calling it
     * again does nothing once timer is null.
     */
    private void cancelTimer() {
        if (timer != null) {
            timerTask.cancel();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Restarts the timeout instead of stacking a second one. The delay is power plus five seconds:
     * video passes 20, giving 25 * 1000 = 25000 ms; snapshot passes 0, giving 5000 ms.
     */
    private void setTimerAndImage(int power) {
        cancelTimer();
        timer = new Timer();
        createTimerTask();
        timer.schedule(timerTask, (power + 5) * msPerSecond);
        applyPressedImage();
    }

    protected void resetAfterTimeout() {
        if (cameraActionsLayout != null) {
            progressLayout.setVisibility(GONE);
        }
        applyButtonImage();
        cancelTimer();
    }

    /**
     * setCameraPower is set whether or not there is action data. Without action data the command
     * acts directly: a toast is shown and the pressed timeout starts. With action data there is no
     * toast; the press is reported to the hosting context when it implements
     * DeviceDataSourceListener.
     */
    protected void onCameraButtonClick() {
        if (cameraComponent != null) {
            // taking video operation
            if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_record_20_sec_video")) {
                // A recording still in its pressed window has disabled the component, so repeated
                // taps are ignored until the reset.
                if (cameraComponent.isEnabled()) {
                    cameraComponent.setCameraPower(20);
                    if (cameraComponent.getActionData() == null) {
                        Toast.makeText(getContext(), getContext().getString(R.string.ui7_startVideoRecording), Toast.LENGTH_SHORT).show();
                        showProgressAndStartTimer(20, true);
                    }
                }
                // an operation is snapshot taking
            } else if (cameraComponent.getControlState() != null && cameraComponent.getControlState().controlCode != null && cameraComponent.getControlState().controlCode.equalsIgnoreCase("camera_take_snapshot")) {
                cameraComponent.setCameraPower(0);
                if (cameraComponent.getActionData() == null) {
                    Toast.makeText(getContext(), getContext().getString(R.string.ui7_camera_snapshot_saved), Toast.LENGTH_SHORT).show();
                    showProgressAndStartTimer(0, false);
                }
            }

            if (cameraComponent.getActionData() != null && getContext() instanceof DeviceDataSourceListener) {
                ((DeviceDataSourceListener) getContext()).onDeviceSelected(cameraComponent.device);
            }
        }
    }

    /**
     * With an actions layout, the progress overlay is shown and the timer starts for either kind.
     * Without one, only video gets the timer and the pressed image.
     */
    protected void showProgressAndStartTimer(int power, boolean video) {
        if (cameraActionsLayout != null) {
            progressLayout.setVisibility(VISIBLE);
            setTimerAndImage(power);
        } else if (video) {
            setTimerAndImage(power);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attachClickListener();
    }

    public void setCameraActionsLayout(View cameraActionsLayout) {
        if (cameraActionsLayout != null) {
            this.cameraActionsLayout = cameraActionsLayout;
            // Clears the container's background and finds the progress overlay inside it. A null
            // argument keeps any earlier layout.
            this.cameraActionsLayout.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
            this.progressLayout = cameraActionsLayout.findViewById(R.id.progressLayout);
        }
    }

    /**
     * Stores the component and picks the first image. The pressed image is used when action data
     * exists and either the matcher accepts the control-state parameters against the action
     * arguments or isItemSelected finds a matching item; otherwise the normal image is used.
     */
    public void setupValues(final DeviceButtonCameraComponent component) {
        this.cameraComponent = component;
        if (cameraComponent.getActionData() != null) {
            ActionParamMatcher actionParamMatcher = new ActionParamMatcher(cameraComponent.getControlState().controlStateCommand.parameters, cameraComponent.getActionData().getArguments());
            if (actionParamMatcher.matches() || isItemSelected()) {
                applyPressedImage();
            } else {
                applyButtonImage();
            }
        } else {
            applyButtonImage();
        }
    }
}
