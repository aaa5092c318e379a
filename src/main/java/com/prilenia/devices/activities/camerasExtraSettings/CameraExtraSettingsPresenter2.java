/*
 * Presents and changes a camera's extra settings: chime type, day/night mode, status LED,
 * record-on-motion and motion sensitivity. On resume, applyDeviceStates reads the Camera1 service
 * map of the held device and pushes each readable value to the view. User actions reach the send
 * methods, which run a device command, register it through addLegacySubscription and react to the
 * result. Chime and day/night changes keep the last confirmed value in fields and re-apply it to
 * the view on failure. LED and record changes write the new value into the cached state map on
 * success. The static methods let the anonymous callbacks reach private state.
 */
package com.prilenia.devices.activities.camerasExtraSettings;

import com.prilenia.cameras.constants.CamerasConstants;
import com.prilenia.messaging.BasePresenter;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.domain.camera.SetChimeTargetCommand;
import com.lordemex.domain.camera.SetDayNightModeCommand;
import com.lordemex.domain.camera.SetMotionSensitivityCommand;
import com.lordemex.domain.camera.SetRecordOnMotionCommand;
import com.lordemex.domain.camera.SetStatusLedModeCommand;
import com.lordemex.domain.device.source.InstalledPluginsSource;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class CameraExtraSettingsPresenter2 extends BasePresenter<CameraExtraSettingsView> implements CameraExtraSettingsPresenter {

    /**
     * String that marks a state as on; the LED and record toggles compare the cached value with it
     * and flip between "1" and "0".
     */
    private final String onValue;
    /**
     * Factor between the view's sensitivity and the device's value, fixed at 20 by the
     * constructor.
     */
    private final int scale;

    /**
     * Last applied or confirmed chime type. It is null until applyDeviceStates or a successful
     * sendChimeType sets it, and it is re-applied to the view when a chime send fails.
     */
    private Integer chimeType;
    /**
     * Last known day/night mode, loaded by applyDeviceStates and replaced only after a successful
     * send; a failed send re-applies it to the view.
     */
    private String dayNightMode;
    private DeviceWithStaticData device;

    public final DeviceWithStaticData getDevice() {
        return this.device;
    }

    /**
     * Maps a chime type to one view call using Objects.equals, so null or any type other than the
     * three constants leaves the view unchanged.
     */
    private final void applyChimeType(Integer chimeType) {
        if (Objects.equals(chimeType, Integer.valueOf(CamerasConstants.MECHANICAL_CHIME_TYPE))) {
            this.view.enableRecordOption();
        } else if (Objects.equals(chimeType, Integer.valueOf(CamerasConstants.ELECTRICAL_CHIME_TYPE))) {
            this.view.enableMotionOption();
        } else if (Objects.equals(chimeType, Integer.valueOf(CamerasConstants.NO_CHIME_TYPE))) {
            this.view.showNightModeOption();
        }
    }

    // The device stores the sensitivity scaled by a fixed factor.
    private final String toDeviceValue(int value) {
        // Example: progress 3 with scale 20 is sent as "60".
        return String.valueOf(value * this.scale);
    }

    private final int fromDeviceValue(String value) {
        // Integer division drops the remainder, so "60" gives 3 and "50" gives 2; a non-numeric
        // value throws NumberFormatException.
        return Integer.parseInt(value) / this.scale;
    }

    /**
     * Selects the matching mode in the view; null or any string other than "day", "night" or
     * "auto" does nothing. The equals check inside each case rejects other strings that share the
     * hash.
     */
    private final void applyDayNightMode(String dayNightMode) {
        if (dayNightMode != null) {
            // Cases are the hash codes of "day", "night" and "auto".
            switch (dayNightMode.hashCode()) {
                case 99228:
                    if (dayNightMode.equals("day")) {
                        this.view.selectDayMode();
                        return;
                    }
                    return;
                case 104817688:
                    if (dayNightMode.equals("night")) {
                        this.view.selectNightMode();
                        return;
                    }
                    return;
                case 3005871:
                    if (dayNightMode.equals("auto")) {
                        this.view.selectAutoMode();
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Callers select the mode in the view before calling this, so the view already shows the
     * request. The view's motion-detection flag is set true while the command runs and cleared on
     * both outcomes. Success stores the mode; failure prints the trace and re-applies the stored
     * mode, so the view returns to it.
     */
    private final void sendDayNightMode(String dayModeString) {
        this.view.setMotionDetection(true);
        // Results are observed on the Android main thread because both callbacks touch the view.
        addLegacySubscription(new SetDayNightModeCommand(this.device.getDevice().idPK, dayModeString).execute().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public final void call(Object result) {
                CameraExtraSettingsPresenter2.getView(CameraExtraSettingsPresenter2.this).setMotionDetection(false);
                CameraExtraSettingsPresenter2.setDayNightMode(CameraExtraSettingsPresenter2.this, dayModeString);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                CameraExtraSettingsPresenter2.getView(CameraExtraSettingsPresenter2.this).setMotionDetection(false);
                e.printStackTrace();
                CameraExtraSettingsPresenter2.applyDayNightModeValue(CameraExtraSettingsPresenter2.this, CameraExtraSettingsPresenter2.getDayNightMode(CameraExtraSettingsPresenter2.this));
            }
        }));
    }

    /**
     * Leaves the view alone until the command ends. Success stores the new type and applies it;
     * failure re-applies the previous chimeType, which changes nothing if that is still null.
     */
    private final void sendChimeType(int chimeTypeToSet) {
        addLegacySubscription(new SetChimeTargetCommand(this.device.getDevice().idPK, chimeTypeToSet).execute().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public final void call(Object result) {
                CameraExtraSettingsPresenter2.setChimeType(CameraExtraSettingsPresenter2.this, chimeTypeToSet);
                CameraExtraSettingsPresenter2.refreshChimeType(CameraExtraSettingsPresenter2.this, chimeTypeToSet);
            }
        }, new rx.functions.Action1<Throwable>() {
            @Override
            public final void call(Throwable e) {
                CameraExtraSettingsPresenter2.refreshChimeType(CameraExtraSettingsPresenter2.this, CameraExtraSettingsPresenter2.getCurrentChimeType(CameraExtraSettingsPresenter2.this));
                e.printStackTrace();
            }
        }));
    }

    private final void sendRecordOnMotion(String newValue) {
        // Observed on an io thread; the success callback updates only the cached state map, not
        // the view.
        addLegacySubscription(new SetRecordOnMotionCommand(this.device.getDevice().idPK, newValue).execute().observeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public final void call(Object result) {
                Map<String, HttpDeviceState> serviceState = CameraExtraSettingsPresenter2.this.getDevice().getDevice().states.get("urn:micasaverde-com:serviceId:Camera1");
                // Writing the sent value into the cached Camera1 map lets the next
                // updateRecordOnMotion toggle from it; if that service map is absent, nothing is
                // stored.
                if (serviceState != null) {
                    String variableName = "RecordOnMotion";
                    serviceState.put(variableName, new HttpDeviceState("urn:micasaverde-com:serviceId:Camera1", variableName, 0L, newValue));
                }
            }
        }, RecordOnMotionErrorLogger.INSTANCE));
    }

    /**
     * Same flow as sendRecordOnMotion but for the StatusLedMode variable; StatusLedErrorLogger
     * only prints failures, and the cached value keeps its old value.
     */
    private final void sendStatusLedMode(String newValue) {
        addLegacySubscription(new SetStatusLedModeCommand(this.device.getDevice().idPK, newValue).execute().observeOn(rx.schedulers.Schedulers.io()).subscribe(new rx.functions.Action1<Object>() {
            @Override
            public final void call(Object result) {
                Map<String, HttpDeviceState> serviceState = CameraExtraSettingsPresenter2.this.getDevice().getDevice().states.get("urn:micasaverde-com:serviceId:Camera1");
                if (serviceState != null) {
                    String variableName = "StatusLedMode";
                    serviceState.put(variableName, new HttpDeviceState("urn:micasaverde-com:serviceId:Camera1", variableName, 0L, newValue));
                }
            }
        }, StatusLedErrorLogger.INSTANCE));
    }

    @Override
    public void onSensitivityChanged(int progress) {
        // Converts the view's progress to the device scale before sending. EmptyAction ignores
        // success and failures are only printed, so neither the view nor the cached state changes.
        addLegacySubscription(new SetMotionSensitivityCommand(this.device.getDevice().idPK, toDeviceValue(progress)).execute().observeOn(rx.schedulers.Schedulers.io()).subscribe(EmptyAction.INSTANCE, MotionSensitivityErrorLogger.INSTANCE));
    }

    @Override
    public void setAutoDayNight() {
        // The view is updated before the command is sent; sendDayNightMode restores the stored
        // mode if the send fails.
        this.view.selectAutoMode();
        sendDayNightMode("auto");
    }

    /**
     * Toggles the LED from its cached value. Example: cached "1" gives "0" and
     * setStatusLed(false); "0" or any other value gives "1". The view changes before the send, and
     * nothing happens when the service map or the StatusLedMode entry is missing.
     */
    @Override
    public void updateStatusLedMode() {
        HttpDeviceState state;
        Map<String, HttpDeviceState> serviceState = this.device.getDevice().states.get("urn:micasaverde-com:serviceId:Camera1");
        String str = null;
        if (!(serviceState == null || (state = serviceState.get("StatusLedMode")) == null)) {
            str = state.value;
        }
        String statusLedState = str;
        if (statusLedState != null) {
            String newValue = Objects.equals(statusLedState, this.onValue) ? "0" : "1";
            this.view.setStatusLed(Objects.equals(newValue, this.onValue));
            sendStatusLedMode(newValue);
        }
    }

    /**
     * Same toggle as updateStatusLedMode, applied to RecordOnMotion and the view's record switch.
     */
    @Override
    public void updateRecordOnMotion() {
        HttpDeviceState state;
        Map<String, HttpDeviceState> serviceState = this.device.getDevice().states.get("urn:micasaverde-com:serviceId:Camera1");
        String str = null;
        if (!(serviceState == null || (state = serviceState.get("RecordOnMotion")) == null)) {
            str = state.value;
        }
        String statusLedState = str;
        if (statusLedState != null) {
            String newValue = Objects.equals(statusLedState, this.onValue) ? "0" : "1";
            this.view.setRecordWhenMotion(Objects.equals(newValue, this.onValue));
            sendRecordOnMotion(newValue);
        }
    }

    @Override
    public void resume() {
        super.resume();
        // Refreshes the view from the cached Camera1 map on every resume. If the map is missing,
        // null is passed and most controls stay untouched, but the chime type is still read from
        // the EzvizCamera1 map.
        applyDeviceStates(this.device.getDevice().states.get("urn:micasaverde-com:serviceId:Camera1"));
    }

    @Override
    public void onChimesHelpClicked() {
        this.view.openChimesUrl();
    }

    // Returns the version of the installed plugin matching the camera type, if any.
    @Override
    public String getChimeType() {
        Object match = null;
        // The device type picks a fixed plugin id; any other type returns null before the plugin
        // list is fetched.
        Integer id = Objects.equals(this.device.getDevice().deviceType, "urn:schemas-micasaverde-com:device:EzvizCamera:1") ? Integer.valueOf(9284) : Objects.equals(this.device.getDevice().deviceType, "urn:schemas-upnp-org:device:SercommCamera:1") ? 6196 : null;
        if (id == null) {
            return null;
        }
        // blockingFirst holds the calling thread until the plugin source emits its first list,
        // after converting the RxJava 1 observable through the interop library.
        List<InstalledPlugin> components = hu.akarnokd.rxjava.interop.RxJavaInterop.toV2Observable(new InstalledPluginsSource().perform()).blockingFirst();
        Iterator it = components.iterator();
        // Linear scan for the first plugin whose id equals the chosen one; with no match the
        // method returns null.
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Integer.valueOf(((InstalledPlugin) next).id).equals(id)) {
                match = next;
                break;
            }
        }
        InstalledPlugin chimesPlugin = (InstalledPlugin) match;
        return chimesPlugin != null ? chimesPlugin.version : null;
    }

    /**
     * Pushes each readable value from the given service map to the view and skips entries that are
     * missing or have null values. The chime type comes from the held device's EzvizCamera1 map,
     * not from the argument.
     */
    public final void applyDeviceStates(Map<String, ? extends HttpDeviceState> states) {
        Number chimeId;
        String supportsDayNightValue;
        HttpDeviceState chimeTypeState;
        String recordOnMotionValue = null;
        HttpDeviceState httpDeviceState = states != null ? states.get("SupportsDayNightMode") : null;
        boolean supportsDayNight = false;
        // SupportsDayNightMode must parse to exactly 1; a non-numeric value throws
        // NumberFormatException here.
        if (httpDeviceState != null && (supportsDayNightValue = httpDeviceState.value) != null && Integer.parseInt(supportsDayNightValue) == 1) {
            supportsDayNight = true;
        }
        String statusLedValue = null;
        HttpDeviceState statusLedMode = states != null ? states.get("StatusLedMode") : null;
        if (statusLedMode != null) {
            statusLedValue = statusLedMode.value;
        }
        HttpDeviceState recordOnMotion = states != null ? states.get("RecordOnMotion") : null;
        if (recordOnMotion != null) {
            recordOnMotionValue = recordOnMotion.value;
        }
        HttpDeviceState motionSensitivity = states != null ? states.get("MotionSensorSensitivity") : null;
        String sensitivityValue = motionSensitivity != null ? motionSensitivity.value : null;
        Map<String, HttpDeviceState> ezvizCameraStates = this.device.getDevice().states.get("urn:micasaverde-com:serviceId:EzvizCamera1");
        String chimeTypeValue = (ezvizCameraStates == null || (chimeTypeState = ezvizCameraStates.get("ChimeType")) == null) ? null : chimeTypeState.value;
        // Applied only when toIntOrNull returns a number for the value. Otherwise the stored chimeType
        // stays, unless the value is empty.
        if (!(chimeTypeValue == null || (chimeId = StringsKt.toIntOrNull(chimeTypeValue)) == null)) {
            int chimeIdValue = chimeId.intValue();
            applyChimeType(chimeIdValue);
            this.chimeType = chimeIdValue;
        }
        // Example: "2" is applied in the block above; "" or a missing entry lands here as no
        // chime; "abc" matches neither branch.
        CharSequence it = chimeTypeValue;
        boolean noChimeType = false;
        if (it == null || it.length() == 0) {
            noChimeType = true;
        }
        if (noChimeType) {
            applyChimeType(CamerasConstants.NO_CHIME_TYPE);
            this.chimeType = Integer.valueOf(CamerasConstants.NO_CHIME_TYPE);
        }
        // Day/night controls are shown only when the device supports them. The stored mode is
        // refreshed even when the entry is missing; it then becomes null and no mode is selected.
        if (supportsDayNight) {
            HttpDeviceState dayNightModeState;
            String currentMode;
            this.dayNightMode = (states == null || (dayNightModeState = states.get("DayNightMode")) == null) ? null : dayNightModeState.value;
            this.view.showDayModeOption();
            this.view.showAutoModeOption();
            if (!(states == null || (dayNightModeState = states.get("DayNightMode")) == null || (currentMode = dayNightModeState.value) == null)) {
                applyDayNightMode(currentMode);
            }
        }
        // Only the exact string "1" turns the switch on; any other value shows it off.
        if (statusLedValue != null) {
            this.view.setStatusLed(Objects.equals(statusLedValue, this.onValue));
        }
        if (recordOnMotionValue != null) {
            this.view.setRecordWhenMotion(Objects.equals(recordOnMotionValue, this.onValue));
        }
        // Divided back to the view's scale by fromDeviceValue.
        if (sensitivityValue != null) {
            this.view.setSensitivity(fromDeviceValue(sensitivityValue));
        }
    }

    @Override
    public void onNightModeSelected() {
        // Like the other mode handlers, selects the mode in the view first and relies on
        // sendDayNightMode to revert it on failure.
        this.view.selectNightMode();
        sendDayNightMode("night");
    }

    @Override
    public void onDayModeSelected() {
        this.view.selectDayMode();
        sendDayNightMode("day");
    }

    @Override
    public void onSensitivityPicked(int type) {
        // The picked value is sent as the chime type.
        sendChimeType(type);
    }

    /**
     * Keeps the view through BasePresenter and the device for every later command; onValue and
     * scale are fixed here.
     */
    public CameraExtraSettingsPresenter2(CameraExtraSettingsView view, DeviceWithStaticData device) {
        super(view);
        this.device = device;
        this.onValue = "1";
        this.scale = 20;
    }

    /**
     * These static methods let the anonymous callbacks call private methods and read or write
     * private fields of the given presenter.
     */
    public static final void refreshChimeType(CameraExtraSettingsPresenter2 presenter, Integer id) {
        presenter.applyChimeType(id);
    }

    public static final Integer getCurrentChimeType(CameraExtraSettingsPresenter2 presenter) {
        return presenter.chimeType;
    }

    public static final String getDayNightMode(CameraExtraSettingsPresenter2 presenter) {
        return presenter.dayNightMode;
    }

    public static final CameraExtraSettingsView getView(CameraExtraSettingsPresenter2 presenter) {
        return presenter.view;
    }

    public static final void applyDayNightModeValue(CameraExtraSettingsPresenter2 presenter, String dayModeString) {
        presenter.applyDayNightMode(dayModeString);
    }

    /**
     * Used by the success callback of sendChimeType to store the confirmed type.
     */
    public static final void setChimeType(CameraExtraSettingsPresenter2 presenter, Integer chimeType2) {
        presenter.chimeType = chimeType2;
    }

    /**
     * Used by the success callback of sendDayNightMode to store the confirmed mode.
     */
    public static final void setDayNightMode(CameraExtraSettingsPresenter2 presenter, String dayNightMode) {
        presenter.dayNightMode = dayNightMode;
    }
}
