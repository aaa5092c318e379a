/*
 * Backs one device row in a list: after inflation it looks up every child control by id and reads
 * a feature gate once, and setupValues then fills it from a list item. setupValues keeps the
 * item's payload only when it is a DeviceComponentManager, then replaces the
 * DeviceTypeItemPresenter, which is built with this layout, while the public getters expose each
 * child control. The edit button either opens a device details activity, carrying the device id
 * and name as extras, or shows a permission-denied dialog. onFinishInflate must run before
 * setupValues, since setupValues uses editButton and cameraControl directly, and
 * onDetachedFromWindow unbinds whichever presenter is current.
 */
package com.prilenia.devices.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.base.views.ConfirmDialog;
import com.prilenia.model.ListItemComponent;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devicehelpers.DeviceActivityRouter;
import com.prilenia.devicehelpers.DeviceTypeItemPresenter;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.scenes.activities.ActionsActivity;
import com.prilenia.scenes.views.VoiDeviceLayout;
import com.prilenia.uipro.scenes.editor.SceneEditorActivity;

import java.util.ArrayList;

public class DeviceTypeItemLayout extends FrameLayout {
    /**
     * Set by setupValues and reset to null there when the payload is not a DeviceComponentManager;
     * onEditClick and startActivityWithDevice read the device through it, so they expect a row
     * that has been filled with one.
     */
    protected DeviceComponentManager deviceTypeComponent;
    protected ImageButton editButton;
    private DeviceAlarmPartitionControl alarmPartitionControl;
    private DeviceBatteryRegularTextView batteryTextView;
    private DeviceButtonControl buttonControl;
    private DeviceCameraControl cameraControl;
    /**
     * Kept so that a second denial dismisses a dialog that is still showing before opening a new
     * one, leaving only one on screen.
     */
    private ConfirmDialog dialog;
    private DeviceDomeSirenControl domeSirenControl;
    private DeviceElectricMeterControl electricMeterControl;
    private TextView deviceNameTextView;
    private DeviceColorPickerButtonControl colorPickerButtonControl;
    private ImageButton favoriteButton;
    private DeviceImageControl deviceImageView;
    private DeviceSamsungOvenControl samsungOvenControl;
    private DeviceSamsungPurifierControl samsungPurifierControl;
    private DeviceMasterSwitchControl masterSwitchControl;
    private DeviceSamsungDryWasherControl samsungDryWasherControl;
    private DeviceQubinoControl qubinoControl;
    private DeviceHousePluginControl housePluginControl;
    private TextView largeVariableTextView;
    private LinearLayout dynamicLayout;
    private DeviceRelayControl relayControl;
    private DeviceFortrezzSirenControl fortrezzSirenControl;
    private FrameLayout thermostatIcon;
    private View loadingView;
    private DeviceSamsungAirConditionerControl samsungAirConditionerControl;
    private DeviceSamsungRefrigeratorControl samsungRefrigeratorControl;
    private DeviceSamsungCleanerControl samsungCleanerControl;
    private DeviceSliderNumericControl sliderNumericControl;
    private ImageView repeaterImageView;
    private DeviceSelectControl selectControl;
    private DeviceSliderView sliderHorizontalControl;
    private DeviceThermostatControl thermostatControl;
    private TextView thermostatTextView;
    private TextView variableTextView;
    private DeviceWindowCovView windowCovControl;
    private DeviceStatusLayout statusLayout;
    private DeviceSwitchControl switchButton;
    private DeviceSonosControl sonosControl;
    private DeviceTypeItemPresenter presenter;
    /**
     * A single listener instance attached in bindViews; it calls onEditClick, so a subclass that
     * overrides onEditClick changes what the edit button does.
     */
    private final View.OnClickListener clickListener = view -> onEditClick();
    private StartDetailsListener startDetailsCallback;
    /**
     * Read once in onFinishInflate from FeatureGate.hasBasicFeatures and not refreshed later, so a
     * change to the gate reaches only rows inflated afterwards.
     */
    private boolean useDetailsActivity;
    private VoiDeviceLayout voiDeviceLayout;

    /**
     * The two-argument constructor is the one used when inflating from XML; child views are not
     * found here because they exist only once onFinishInflate runs.
     */
    public DeviceTypeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        new ArrayList<>();
    }

    /**
     * Dismisses any dialog still showing, then keeps the new permission-denied dialog so the next
     * call can do the same.
     */
    private void showDialog() {
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }

        this.dialog = AppUtils.showPermissionDenied(getContext());
    }

    /**
     * When the gate allowed details at inflation, a details intent is built for the current
     * device; otherwise a permission-denied dialog is shown and nothing is started.
     */
    protected void onEditClick() {
        if (!this.useDetailsActivity) {
            showDialog();
        } else {
            Intent intent = DeviceActivityRouter.INSTANCE.createIntent(getContext(), this.deviceTypeComponent.getDevice().getDevice());
            // createIntent can return null, for example for a device with no details screen; in
            // that case no activity starts and the details callback is not told.
            if (intent != null) {
                startActivityWithDevice(intent);

                // The listener hears only about an activity that was actually started, and only
                // after startActivity has returned.
                if (this.startDetailsCallback != null) {
                    this.startDetailsCallback.onStartDetails();
                }
            }
        }
    }

    /**
     * Unbinds any previous presenter, then builds and binds a new one on every call. setupValues
     * calls this each time a row is filled, and onDetachedFromWindow unbinds whichever presenter
     * is current.
     */
    protected void initPresenter() {
        if (this.presenter != null) {
            this.presenter.unbind();
        }
        this.presenter = new DeviceTypeItemPresenter(this);
        this.presenter.bind();
    }

    /**
     * findViewById returns null for any id the inflated layout lacks, so the matching getter also
     * returns null; only editButton is null-checked here, before the click listener is attached.
     */
    protected void bindViews() {
        this.deviceNameTextView = (TextView) findViewById(R.id.deviceNameTextView);

        this.favoriteButton = (ImageButton) findViewById(R.id.favoriteButton);

        this.switchButton = (DeviceSwitchControl) findViewById(R.id.switchButton);

        this.deviceImageView = (DeviceImageControl) findViewById(R.id.deviceImageView);
        this.thermostatIcon = (FrameLayout) findViewById(R.id.thermostatIcon);

        this.batteryTextView = (DeviceBatteryRegularTextView) findViewById(R.id.batteryTextView);
        this.repeaterImageView = (ImageView) findViewById(R.id.repeaterImageView);

        this.loadingView = findViewById(R.id.progressItemLayout);

        this.statusLayout = (DeviceStatusLayout) findViewById(R.id.status_layout);
        this.sliderHorizontalControl = (DeviceSliderView) findViewById(R.id.sliderControl);

        this.cameraControl = (DeviceCameraControl) findViewById(R.id.cameraControl);
        this.thermostatControl = (DeviceThermostatControl) findViewById(R.id.thermostatControl);
        this.alarmPartitionControl = (DeviceAlarmPartitionControl) findViewById(R.id.alarmPartition);
        this.thermostatTextView = (TextView) findViewById(R.id.thermostatTextView);
        this.variableTextView = (TextView) findViewById(R.id.deviceVariableTextView);
        this.largeVariableTextView = (TextView) findViewById(R.id.deviceLargeVariableTextView);
        this.windowCovControl = (DeviceWindowCovView) findViewById(R.id.windowCovControl);
        this.dynamicLayout = (LinearLayout) findViewById(R.id.dynamicLayout);

        this.sliderNumericControl = (DeviceSliderNumericControl) findViewById(R.id.numericSlider);
        this.editButton = (ImageButton) findViewById(R.id.editImageButton);

        this.samsungAirConditionerControl = (DeviceSamsungAirConditionerControl) findViewById(R.id.samsungRacControl);
        this.samsungOvenControl = (DeviceSamsungOvenControl) findViewById(R.id.samsungOvenControl);
        this.samsungPurifierControl = (DeviceSamsungPurifierControl) findViewById(R.id.samsungPurifierControl);
        this.samsungRefrigeratorControl = (DeviceSamsungRefrigeratorControl) findViewById(R.id.samsungRefrigeratorControl);
        this.samsungDryWasherControl = (DeviceSamsungDryWasherControl) findViewById(R.id.samsungDryWasherControl);

        this.samsungCleanerControl = (DeviceSamsungCleanerControl) findViewById(R.id.samsungCleanerControl);
        this.qubinoControl = (DeviceQubinoControl) findViewById(R.id.controlQuibino);
        this.housePluginControl = (DeviceHousePluginControl) findViewById(R.id.deviceHousePluginControl);

        this.domeSirenControl = (DeviceDomeSirenControl) findViewById(R.id.domeSirenControl);
        this.relayControl = (DeviceRelayControl) findViewById(R.id.relayControl);

        this.fortrezzSirenControl = (DeviceFortrezzSirenControl) findViewById(R.id.deviceSirenFortrezzControl);
        this.electricMeterControl = (DeviceElectricMeterControl) findViewById(R.id.plugControl);
        this.colorPickerButtonControl = (DeviceColorPickerButtonControl) findViewById(R.id.colorPickerControlButton);
        this.selectControl = (DeviceSelectControl) findViewById(R.id.selectControl);
        this.buttonControl = (DeviceButtonControl) findViewById(R.id.buttonControl);
        this.masterSwitchControl = (DeviceMasterSwitchControl) findViewById(R.id.deviceMasterSwitchControl);
        this.sonosControl = (DeviceSonosControl) findViewById(R.id.deviceSonosControl);
        this.voiDeviceLayout = (VoiDeviceLayout) findViewById(R.id.voiDeviceLayout);

        if (this.editButton != null) {
            this.editButton.setOnClickListener(this.clickListener);
        }
    }

    /**
     * Adds the device's idPK under "DeviceIdParam" and its name under "DeviceNameParam" to the
     * given intent, then starts it from this view's context.
     */
    protected void startActivityWithDevice(Intent deviceIntent) {
        deviceIntent.putExtra("DeviceIdParam", this.deviceTypeComponent.getDevice().getDevice().idPK);
        deviceIntent.putExtra("DeviceNameParam", this.deviceTypeComponent.getDevice().getDevice().name);

        getContext().startActivity(deviceIntent);
    }

    /**
     * Each getter returns the child found in bindViews, or null when that id is absent from the
     * layout; the presenter is given this layout and can reach the controls through these getters.
     */
    public DeviceAlarmPartitionControl getAlarmPartitionControl() {
        return this.alarmPartitionControl;
    }

    public DeviceBatteryRegularTextView getBatteryTextView() {
        return this.batteryTextView;
    }

    public DeviceCameraControl getCameraControl() {
        return this.cameraControl;
    }

    public DeviceButtonControl getDeviceButtonControl() {
        return this.buttonControl;
    }

    public DeviceColorPickerButtonControl getDeviceColorPickerButtonControl() {
        return this.colorPickerButtonControl;
    }

    public DeviceDomeSirenControl getDeviceDomeSirenControl() {
        return this.domeSirenControl;
    }

    public DeviceElectricMeterControl getDeviceElectricMeterControl() {
        return this.electricMeterControl;
    }

    public DeviceImageControl getDeviceImageView() {
        return this.deviceImageView;
    }

    public DeviceMasterSwitchControl getDeviceMasterSwitchControl() {
        return this.masterSwitchControl;
    }

    public TextView getDeviceNameTextView() {
        return this.deviceNameTextView;
    }

    public DeviceQubinoControl getDeviceQuibinoThermostatControl() {
        return this.qubinoControl;
    }

    public DeviceRelayControl getDeviceRelayControl() {
        return this.relayControl;
    }

    public DeviceSamsungAirConditionerControl getDeviceSamsungAirConditionerControl() {
        return this.samsungAirConditionerControl;
    }

    public DeviceSamsungCleanerControl getDeviceSamsungCleanerControl() {
        return this.samsungCleanerControl;
    }

    public DeviceSamsungDryWasherControl getDeviceSamsungDryWasherControl() {
        return this.samsungDryWasherControl;
    }

    public DeviceSamsungOvenControl getDeviceSamsungOvenControl() {
        return this.samsungOvenControl;
    }

    public DeviceSamsungPurifierControl getDeviceSamsungPurifierControl() {
        return this.samsungPurifierControl;
    }

    public DeviceSamsungRefrigeratorControl getDeviceSamsungRefrigeratorControl() {
        return this.samsungRefrigeratorControl;
    }

    public DeviceSelectControl getDeviceSelectControl() {
        return this.selectControl;
    }

    public DeviceFortrezzSirenControl getDeviceSirenFortrezzControl() {
        return this.fortrezzSirenControl;
    }

    public DeviceSonosControl getDeviceSonosControl() {
        return this.sonosControl;
    }

    /**
     * Null until setupValues runs, and null after it whenever the row's payload was not a
     * DeviceComponentManager.
     */
    public DeviceComponentManager getDeviceTypeComponent() {
        return this.deviceTypeComponent;
    }

    public LinearLayout getDynamicLayout() {
        return this.dynamicLayout;
    }

    public ImageButton getFavoriteButton() {
        return this.favoriteButton;
    }

    public DeviceHousePluginControl getHousePluginControl() {
        return this.housePluginControl;
    }

    public TextView getLargeVariableTextView() {
        return this.largeVariableTextView;
    }

    public View getLoadingView() {
        return this.loadingView;
    }

    public ImageView getRepeaterImageView() {
        return this.repeaterImageView;
    }

    public DeviceSliderView getSliderHorizontalControl() {
        return this.sliderHorizontalControl;
    }

    public DeviceSliderNumericControl getSliderNumericControl() {
        return this.sliderNumericControl;
    }

    public DeviceStatusLayout getStatusLayout() {
        return this.statusLayout;
    }

    public DeviceSwitchControl getSwitchButton() {
        return this.switchButton;
    }

    public DeviceThermostatControl getThermostatControl() {
        return this.thermostatControl;
    }

    public FrameLayout getThermostatIcon() {
        return this.thermostatIcon;
    }

    public TextView getThermostatTextView() {
        return this.thermostatTextView;
    }

    public TextView getVariableTextView() {
        return this.variableTextView;
    }

    public VoiDeviceLayout getVoiDeviceLayout() {
        return this.voiDeviceLayout;
    }

    public DeviceWindowCovView getWindowCovControl() {
        return this.windowCovControl;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Clearing the field after unbinding means a later setupValues starts from no presenter
        // and does not unbind this one a second time.
        if (this.presenter != null) {
            this.presenter.unbind();
            this.presenter = null;
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // The superclass runs first, so all children from the XML are attached before bindViews
        // looks them up.
        super.onFinishInflate();
        bindViews();

        this.useDetailsActivity = FeatureGate.hasBasicFeatures();
    }

    public void setStartDetailsCallback(StartDetailsListener startDetailsCallback) {
        this.startDetailsCallback = startDetailsCallback;
    }

    public void setupValues(ListItemComponent component) {
        // Cleared first so that a reused row does not keep the previous device when the new item's
        // payload is of another type.
        this.deviceTypeComponent = null;
        if (component.getPayload() != null && component.getPayload() instanceof DeviceComponentManager) {
            this.deviceTypeComponent = (DeviceComponentManager) component.getPayload();
        }

        // The presenter is rebuilt on every call, even when no device component was found.
        this.initPresenter();

        // When no device component was stored, the edit button's visibility is left as the
        // previous call set it.
        if (this.deviceTypeComponent != null) {
            this.editButton.setVisibility(View.GONE);
            // Inside ActionsActivity or SceneEditorActivity the edit button stays hidden; any
            // other host context makes it visible.
            if ((getContext() instanceof ActionsActivity) ||
                    (getContext() instanceof SceneEditorActivity)) {

                String deviceType = this.deviceTypeComponent.getDevice().getDevice().deviceType;
                // The device type is compared case-insensitively against four identifiers, so a
                // type written in upper case still matches; for these types the camera's play
                // button and firmware upgrade label are hidden in those two activities.
                if (deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:DigitalSecurityCamera:1") ||
                        deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:DigitalSecurityCamera:2") ||
                        deviceType.equalsIgnoreCase("urn:schemas-upnp-org:device:SercommCamera:1") ||
                        deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:EzvizCamera:1")) {

                    this.cameraControl.findViewById(R.id.cameraPlayButton).setVisibility(View.GONE);
                    this.cameraControl.firmwareUpgradeLabel.setVisibility(View.GONE);
                }
            } else {
                this.editButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Notified by onEditClick right after a details activity has been started for this row.
     */
    public interface StartDetailsListener {
        void onStartDetails();
    }
}
