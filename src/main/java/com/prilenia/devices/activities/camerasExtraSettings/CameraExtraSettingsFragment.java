/*
 * Settings screen for a camera device. The device arrives as a Parcelable under
 * "DEVICE_COMPONENT_KEY", and createPresenter and onCreateView both throw without it. After
 * inflation, bindDevice copies the model, firmware, serial, chime type, sensitivity and status-LED
 * state into presenterData, which the layout observes, and connects the sensitivity seek bar to
 * the presenter. The presenter drives everything else through the view methods: choosing one of
 * the day, night and auto labels, setting switches, flags and the seek bar, and opening the chimes
 * help link.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.homeautomation.signature.R;
import com.prilenia.messaging.BasePresenterFragment;
import com.prilenia.databinding.CameraExtraSettingsBinding;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CameraExtraSettingsFragment extends BasePresenterFragment<CameraExtraSettingsPresenter> implements CameraExtraSettingsView {

    /**
     * Emptied in onDestroyView; nothing shown here ever fills it.
     */
    private HashMap _$_findViewCache;
    /**
     * Created once per fragment instance, bound to the layout in onCreateView and filled by
     * bindDevice.
     */
    private ExtraSettingsViewModel presenterData = new ExtraSettingsViewModel();
    public CameraExtraSettingsBinding binding;
    /**
     * Set only in onCreateView; bindDevice dereferences it, so bindDevice must run after
     * onCreateView has returned normally.
     */
    public HttpDevice httpDevice;

    public static final Companion Companion = new Companion(null);

    @Override
    public void setMotionDetection(boolean enabled) {
        presenterData.getSecondAlert().set(enabled);
    }

    @Override
    public void selectDayMode() {
        // The day, night and auto labels act as a single choice: each select method marks one
        // label and clears the other two.
        TextView dayTv = binding.dayTv;
        dayTv.setSelected(true);
        TextView nightTv = binding.nightTv;
        nightTv.setSelected(false);
        TextView autoTv = binding.autoTv;
        autoTv.setSelected(false);
    }

    @Override
    public void setStatusLed(boolean enabled) {
        Switch statusLedSwitch = binding.statusLedSwitch;
        statusLedSwitch.setChecked(enabled);
    }

    @Override
    public void setRecordWhenMotion(boolean enabled) {
        Switch recordWhenMotionSwitch = binding.recordWhenMotionSwitch;
        recordWhenMotionSwitch.setChecked(enabled);
    }

    /**
     * Progress is reported only when the user releases the thumb, so one drag produces one change
     * rather than one per step.
     */
    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            if (seekBar != null) {
                int progress = seekBar.getProgress();
                CameraExtraSettingsPresenter presenter = getPresenter();
                // A null presenter drops the change.
                if (presenter != null) {
                    presenter.onSensitivityChanged(progress);
                }
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }
    };

    @Override
    protected CameraExtraSettingsPresenter createPresenter() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Reads the same key that newInstance writes; a missing bundle or missing value ends
            // in the exception below.
            DeviceWithStaticData deviceWithStaticData = arguments.getParcelable("DEVICE_COMPONENT_KEY");
            if (deviceWithStaticData != null) {
                return new CameraExtraSettingsPresenter2(this, deviceWithStaticData);
            }
        }
        throw new RuntimeException("DEVICE_COMPONENT_KEY value can not be null");
    }

    public final void bindDevice() {
        String chimeTypeValue = null;
        // The listener is attached here because the binding only exists after onCreateView.
        binding.sensitivitySeekBar.setOnSeekBarChangeListener(seekBarListener);
        presenterData.setThirdValue(httpDevice.model);
        presenterData.setSecondValue(httpDevice.firmware);
        CameraExtraSettingsPresenter presenter = getPresenter();
        // The chime type text comes from the presenter, while the enabled flag set below comes
        // from the device's own EzvizCamera1 state, so the two can disagree.
        String chimeType = presenter != null ? presenter.getChimeType() : null;
        presenterData.setFourthValue(chimeType);
        presenterData.setFirstValue(httpDevice.serial);

        // The sensitivity and LED lookups both read the Camera1 service map; a missing service or
        // variable passes null to the apply method.
        Map<String, HttpDeviceState> cameraStates = httpDevice.states.get("urn:micasaverde-com:serviceId:Camera1");
        DeviceState sensitivityState;
        String sensitivity;
        if (cameraStates != null && (sensitivityState = cameraStates.get("MotionSensorSensitivity")) != null) {
            sensitivity = sensitivityState.value;
        } else {
            sensitivity = null;
        }
        presenterData.applyFifthAlert(sensitivity);

        Map<String, HttpDeviceState> ledStates = httpDevice.states.get("urn:micasaverde-com:serviceId:Camera1");
        DeviceState ledState;
        String ledMode;
        if (ledStates != null && (ledState = ledStates.get("StatusLedMode")) != null) {
            ledMode = ledState.value;
        } else {
            ledMode = null;
        }
        presenterData.applyFourthAlert(ledMode);

        ObservableBoolean fourthEnabled = presenterData.getFourthEnabled();
        // Example: a device with a ChimeType variable under EzvizCamera1 sets fourthEnabled to
        // true; if the service or the variable is missing, it becomes false.
        Map<String, HttpDeviceState> ezvizStates = httpDevice.states.get("urn:micasaverde-com:serviceId:EzvizCamera1");
        if (ezvizStates != null) {
            DeviceState chimeState = ezvizStates.get("ChimeType");
            if (chimeState != null) {
                chimeTypeValue = chimeState.value;
            }
        }
        fourthEnabled.set(chimeTypeValue != null);
    }

    @Override
    public void showDayModeOption() {
        presenterData.getFirstEnabled().set(true);
    }

    @Override
    public void showAutoModeOption() {
        presenterData.getFirstAlert().set(true);
    }

    @Override
    public void showNightModeOption() {
        presenterData.getSeventhFlag().set(true);
    }

    @Override
    public void openChimesUrl() {
        // Opens the link stored in resources with whichever app handles ACTION_VIEW; startActivity
        // throws ActivityNotFoundException if no app can handle it.
        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(getString(R.string.ui8_supported_chimes_url))));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ViewDataBinding inflatedBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.fragment_camera_extra_settings, viewGroup, false);
        binding = (CameraExtraSettingsBinding) inflatedBinding;
        binding.setPresenterData(presenterData);
        binding.setPresenter(getPresenter());
        DeviceWithStaticData deviceWithStaticData = null;
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceWithStaticData = (DeviceWithStaticData) arguments.getParcelable("DEVICE_COMPONENT_KEY");
        }
        if (!(deviceWithStaticData instanceof DeviceWithStaticData)) {
            deviceWithStaticData = null;
        }
        // The view is returned only when both the wrapper and its HttpDevice are present;
        // otherwise the exception stops view creation.
        if (deviceWithStaticData != null) {
            HttpDevice device = deviceWithStaticData.getDevice();
            if (device != null) {
                httpDevice = device;
                return binding.getRoot();
            }
        }
        throw new RuntimeException("DEVICE_COMPONENT_KEY value can not be null");
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // bindDevice runs here because it needs both binding and httpDevice, which onCreateView
        // has just set.
        bindDevice();
    }

    @Override
    public void selectAutoMode() {
        TextView dayTv = binding.dayTv;
        dayTv.setSelected(false);
        TextView nightTv = binding.nightTv;
        nightTv.setSelected(false);
        TextView autoTv = binding.autoTv;
        autoTv.setSelected(true);
    }

    @Override
    public void enableMotionOption() {
        presenterData.getSixthEnabled().set(true);
    }

    @Override
    public void enableRecordOption() {
        presenterData.getSixthAlert().set(true);
    }

    @Override
    public void setSensitivity(int progress) {
        SeekBar seekBar = binding.sensitivitySeekBar;
        // setProgress does not trigger onStopTrackingTouch, so a value pushed by the presenter is
        // not sent back to it.
        seekBar.setProgress(progress);
    }

    @Override
    public void selectNightMode() {
        TextView dayTv = binding.dayTv;
        dayTv.setSelected(false);
        TextView nightTv = binding.nightTv;
        nightTv.setSelected(true);
        TextView autoTv = binding.autoTv;
        autoTv.setSelected(false);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops cached views so none carry over into the next view instance.
        _$_clearFindViewByIdCache();
    }

    /**
     * newInstance stores the device under the key that createPresenter and onCreateView read, so
     * creating the fragment any other way leads to their exception.
     */
    public static final class Companion {
        private Companion() {
        }

        public static final CameraExtraSettingsFragment newInstance(DeviceWithStaticData deviceWithStaticData) {
            CameraExtraSettingsFragment cameraExtraSettingsFragment = new CameraExtraSettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable("DEVICE_COMPONENT_KEY", deviceWithStaticData);
            cameraExtraSettingsFragment.setArguments(bundle);
            return cameraExtraSettingsFragment;
        }

        /**
         * Ignores the marker and delegates to the private constructor; the static Companion field
         * calls it with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
