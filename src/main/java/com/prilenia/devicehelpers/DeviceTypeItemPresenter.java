/*
 * Binds one device row view to the device data held by its layout's component manager. bind()
 * first sizes the row, then fills the icon, the header (name, favorite button, repeater or
 * battery, variable text, status) and the per-type control views, in that order. The layout is
 * held through a weak reference and read again on nearly every step; only the refresh callback and
 * the first branch of bind check that it is still reachable, so the other methods expect it to be.
 * A refresh broadcast for the row's device re-runs only the status binding, on the main thread.
 * unbind() drops that subscription and clears the reference, and favorite toggles go through the
 * injected device repository.
 */
package com.prilenia.devicehelpers;

import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.homeautomation.signature.R;
import com.prilenia.util.HtmlUtils;
import com.prilenia.core.DataCoreManager;
import com.prilenia.core.GlobalVariables;
import com.prilenia.devices.components.DeviceAlarmPartitionComponent;
import com.prilenia.devices.components.DeviceButtonComponent;
import com.prilenia.devices.components.DeviceCameraComponent;
import com.prilenia.devices.components.DeviceColorPickerComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceControlComponent;
import com.prilenia.devices.components.DeviceDomeSirenComponent;
import com.prilenia.devices.components.DeviceElectricMeterComponent;
import com.prilenia.devices.components.DeviceLabelComponent;
import com.prilenia.devices.components.DeviceMasterSwitchComponent;
import com.prilenia.devices.components.DeviceQubinoComponent;
import com.prilenia.devices.components.DeviceRefreshStatus;
import com.prilenia.devices.components.DeviceRelayComponent;
import com.prilenia.devices.components.DeviceSamsungAirConditionerComponent;
import com.prilenia.devices.components.DeviceSamsungApplianceComponent;
import com.prilenia.devices.components.DeviceSamsungCleanerComponent;
import com.prilenia.devices.components.DeviceSamsungDryWasherComponent;
import com.prilenia.devices.components.DeviceSamsungOvenComponent;
import com.prilenia.devices.components.DeviceSamsungPurifierComponent;
import com.prilenia.devices.components.DeviceSamsungRefrigeratorComponent;
import com.prilenia.devices.components.DeviceSelectComponent;
import com.prilenia.devices.components.DeviceSliderComponent;
import com.prilenia.devices.components.DeviceSonosComponent;
import com.prilenia.devices.components.DeviceSwitchComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.prilenia.devices.components.DeviceVariableComponent;
import com.prilenia.devices.components.DeviceWindowCovComponent;
import com.prilenia.devices.components.NestHomeAwayComponent;
import com.prilenia.devices.views.DeviceImageControl;
import com.prilenia.devices.views.DeviceSliderView;
import com.prilenia.devices.views.DeviceSwitchControl;
import com.prilenia.devices.views.DeviceTypeItemLayout;
import com.prilenia.permissions.FeatureGate;
import com.prilenia.ui.listeners.InternetCheckClickListener;
import com.prilenia.ui.model.SensorKind;
import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.prilenia.ui8.bundle.ControllerChecks;
import com.prilenia.ui8.extensions.RxSubscribeKt;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.ControlStateCommand;
import com.lordemex.data.service.mios.ws.atom_device.Item;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class DeviceTypeItemPresenter {
    /**
     * Weak so the presenter does not keep the row view alive; unbind clears it, after which every
     * read through it yields null.
     */
    protected WeakReference<DeviceTypeItemLayout> layoutRef;
    /**
     * Holds the refresh-broadcast subscription made in the constructor; unbind clears it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once from a boolean resource; when false, shouldShowSwitch hides switches for category
     * 4 devices. unbind resets it to false.
     */
    private boolean securityToggleVisible;

    /**
     * Filled by the app component's inject call in the constructor; only toggleFavorite uses it.
     */
    @Inject
    DeviceRepository deviceRepository;
    /**
     * Source of the DeviceRefreshStatus events subscribed to in the constructor.
     */
    @Inject
    BroadcastRepository broadcastRepository;

    /**
     * The layout argument must be non-null, since its context is read at once. Injection has to
     * run before the subscription below, or broadcastRepository would still be null when it is
     * used.
     */
    public DeviceTypeItemPresenter(DeviceTypeItemLayout deviceTypeItemLayout) {
        layoutRef = new WeakReference<>(deviceTypeItemLayout);
        securityToggleVisible = layoutRef.get().getContext().getResources().getBoolean(R.bool.isSecurityDevicesToggleDisplayed);
        ComponentHolder.getAppComponent().inject(this);

        // Observed on the main thread because bindStatus changes views. An event is acted on only
        // while the layout and its component manager exist and the event's device id equals the
        // bound device's idPK. The subscription goes into disposables, so unbind stops it.
        RxSubscribeKt.clearWith(broadcastRepository.subscribeToBroadcast(DeviceRefreshStatus.class).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(refreshStatus -> {
            if (layoutRef.get() != null && layoutRef.get().getDeviceTypeComponent() != null && refreshStatus.getDeviceId().equals(layoutRef.get().getDeviceTypeComponent().device.getDevice().idPK)) {
                bindStatus();
            }
        }), disposables);
    }

    /**
     * Formats the label component's text with the Color value from the RGB controller service
     * state. It returns "" when the label component or the states map is null, or when the service
     * or its Color key is missing; bindVariableText treats "" as nothing to show.
     */
    private String getRgbText(DeviceWithStaticData device, DeviceLabelComponent deviceLabelComponent) {
        String rgbText = "";

        Map<String, Map<String, HttpDeviceState>> deviceStates = device.getDevice().states;
        String RGB_SERVICE_ID = "urn:upnp-org:serviceId:RGBController1";
        if (deviceLabelComponent != null && deviceStates != null && deviceStates.containsKey(RGB_SERVICE_ID)) {
            Map<String, HttpDeviceState> rgbDeviceState = deviceStates.get(RGB_SERVICE_ID);
            String COLOR_SERVICE_ID = "Color";
            if (rgbDeviceState != null && rgbDeviceState.containsKey(COLOR_SERVICE_ID)) {
                String rgbValue = rgbDeviceState.get(COLOR_SERVICE_ID).value;
                rgbText = layoutRef.get().getContext().getString(R.string.rgb_plugin_text_formatter, deviceLabelComponent.getText(), rgbValue);
            }
        }
        return rgbText;
    }

    /**
     * Returns the first item whose name contains the temperature item name as a substring, or null
     * when none matches, which includes an empty list.
     */
    private Item findTemperatureItem(List<Item> items) {
        for (Item item : items) {
            if (item.getName().contains(ItemsNames.TEMPERATURE_ITEM_NAME.getItemName()))
                return item;
        }
        return null;
    }

    /**
     * Sets every optional control view to GONE, skipping any the layout returns as null. bind
     * calls it after bindHeader and before bindDeviceControls, so controls left visible by an
     * earlier bind are hidden before the current components are routed to their controls.
     */
    private void hideAllControls() {
        if (layoutRef.get().getSwitchButton() != null) layoutRef.get().getSwitchButton().setVisibility(View.GONE);
        if (layoutRef.get().getSliderHorizontalControl() != null) layoutRef.get().getSliderHorizontalControl().setVisibility(View.GONE);
        if (layoutRef.get().getCameraControl() != null) layoutRef.get().getCameraControl().setVisibility(View.GONE);
        if (layoutRef.get().getThermostatControl() != null) layoutRef.get().getThermostatControl().setVisibility(View.GONE);
        if (layoutRef.get().getAlarmPartitionControl() != null) layoutRef.get().getAlarmPartitionControl().setVisibility(View.GONE);
        if (layoutRef.get().getWindowCovControl() != null) layoutRef.get().getWindowCovControl().setVisibility(View.GONE);
        if (layoutRef.get().getDynamicLayout() != null) layoutRef.get().getDynamicLayout().setVisibility(View.GONE);
        if (layoutRef.get().getSliderNumericControl() != null) layoutRef.get().getSliderNumericControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceQuibinoThermostatControl() != null) layoutRef.get().getDeviceQuibinoThermostatControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceElectricMeterControl() != null) layoutRef.get().getDeviceElectricMeterControl().setVisibility(View.GONE);
        if (layoutRef.get().getVoiDeviceLayout() != null) layoutRef.get().getVoiDeviceLayout().setVisibility(View.GONE);
        if (layoutRef.get().getHousePluginControl() != null) layoutRef.get().getHousePluginControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceDomeSirenControl() != null) layoutRef.get().getDeviceDomeSirenControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceRelayControl() != null) layoutRef.get().getDeviceRelayControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceColorPickerButtonControl() != null) layoutRef.get().getDeviceColorPickerButtonControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSelectControl() != null) layoutRef.get().getDeviceSelectControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceButtonControl() != null) layoutRef.get().getDeviceButtonControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSirenFortrezzControl() != null) layoutRef.get().getDeviceSirenFortrezzControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceMasterSwitchControl() != null) layoutRef.get().getDeviceMasterSwitchControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceColorPickerButtonControl() != null) layoutRef.get().getDeviceColorPickerButtonControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSonosControl() != null) layoutRef.get().getDeviceSonosControl().setVisibility(View.GONE);
        hideSamsungControls();
    }

    /**
     * Applies the same null-guarded hiding to the six appliance control views; it runs at the end
     * of hideAllControls.
     */
    private void hideSamsungControls() {
        if (layoutRef.get().getDeviceSamsungAirConditionerControl() != null) layoutRef.get().getDeviceSamsungAirConditionerControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSamsungOvenControl() != null) layoutRef.get().getDeviceSamsungOvenControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSamsungPurifierControl() != null) layoutRef.get().getDeviceSamsungPurifierControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSamsungRefrigeratorControl() != null) layoutRef.get().getDeviceSamsungRefrigeratorControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSamsungDryWasherControl() != null) layoutRef.get().getDeviceSamsungDryWasherControl().setVisibility(View.GONE);
        if (layoutRef.get().getDeviceSamsungCleanerControl() != null) layoutRef.get().getDeviceSamsungCleanerControl().setVisibility(View.GONE);
    }

    /**
     * Uses an exact, case-sensitive match on the device type. Devices that match take their
     * variable text from getRgbText instead of bindVariableLabels.
     */
    private static boolean isRgbController(DeviceWithStaticData device) {
        return device.getDevice().deviceType.equals("urn:schemas-upnp-org:device:RGBController:1");
    }

    /**
     * True for every category except 4. Category 4 shows the switch only when the resource flag is
     * set; for example, category 4 with the flag false gives false.
     */
    private boolean shouldShowSwitch(DeviceControlComponent deviceControlComponent) {
        return deviceControlComponent.getDevice().getDevice().categoryNum != 4 || securityToggleVisible;
    }

    /**
     * Shows the variable's value followed by a unit label. The text first goes into the compact
     * view; after layout, if the device name's last line is ellipsized, it moves to the larger
     * overflowTextView. An empty or null value hides both views.
     */
    private void bindVariableLabels(TextView overflowWidthCasingTextView, TextView overflowTextView, DeviceVariableComponent variableComponent, DeviceComponentManager deviceTypeComponent) {
        if (!TextUtils.isEmpty(variableComponent.getValue())) {

            // Unit suffix; it stays empty when the manager has no label component.
            String labelText = "";
            if (deviceTypeComponent.getLabelComponent() != null) {
                DeviceLabelComponent labelComponent = deviceTypeComponent.getLabelComponent();

                String text = labelComponent.getText();
                Integer labelResId = labelComponent.getLabelResId();

                // A positive resource id replaces the label component's own text.
                if (labelResId != null && labelResId > 0) {
                    text = layoutRef.get().getContext().getString(labelComponent.getLabelResId());
                }

                // The label may hold HTML; round-tripping through Spanned gives the plain text
                // used for the comparison and the concatenation below.
                labelText = HtmlUtils.toSpanned(text).toString();
                // A label equal to the degree string gets a scale string appended. On new firmware
                // the scale comes from the first temperature item: a missing item or a blank scale
                // means fahrenheit, and any scale other than exactly "fahrenheit" selects celsius.
                // Older firmware uses the global DataCoreManager.IS_FAHRENHEIT flag instead.
                if (labelText.equalsIgnoreCase(layoutRef.get().getContext().getString(R.string.degree))) {

                    if (ControllerChecks.isNewFirmware()) {
                        Item tempItem = findTemperatureItem(deviceTypeComponent.getDeviceData().getItems());
                        String tempScale = "fahrenheit";
                        if (tempItem != null) {
                            if (!TextUtils.isEmpty(tempItem.getScale())) {
                                tempScale = tempItem.getScale();
                            } else {
                                tempScale = "fahrenheit";
                            }
                        }
                        labelText = labelText + layoutRef.get().getContext().getString(tempScale.equals("fahrenheit") ? R.string.fahrenheit : R.string.celsius);
                    } else {
                        labelText = labelText + layoutRef.get().getContext().getString(DataCoreManager.IS_FAHRENHEIT ? R.string.fahrenheit : R.string.celsius);
                    }
                }

                // Humidity sensors replace the whole label with the percent string, dropping any
                // scale appended above.
                if (deviceTypeComponent.getDeviceData().getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:HumiditySensor:1")) {
                    labelText = layoutRef.get().getContext().getString(R.string.percent_symbol);
                }
            }

            if (variableComponent.getValue() != null) {
                // Value and label are joined before the HTML conversion, so both render as one
                // styled text.
                Spanned variableText = HtmlUtils.toSpanned(variableComponent.getValue() + labelText);

                // This is the state before layout is known: compact view shown, large view hidden.
                overflowWidthCasingTextView.setVisibility(View.VISIBLE);
                overflowTextView.setVisibility(View.GONE);

                overflowWidthCasingTextView.setText(variableText);
                // Once laid out, move the text to the larger view if the device name got ellipsized
                overflowWidthCasingTextView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        overflowWidthCasingTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                        // The name view's Layout is null until it has been laid out; in that case
                        // nothing is swapped and the compact view stays.
                        Layout layout = layoutRef.get().getDeviceNameTextView().getLayout();
                        if (layout != null) {
                            int lines = layout.getLineCount();

                            // The last line is the one that carries an ellipsis; the lines > 0
                            // check avoids asking for index -1.
                            int ellipsisLineIndex = lines - 1;
                            if (lines > 0) {
                                boolean isEllipsized = layout.getEllipsisCount(ellipsisLineIndex) > 0;
                                if (isEllipsized) {
                                    overflowWidthCasingTextView.setVisibility(View.GONE);
                                    overflowTextView.setVisibility(View.VISIBLE);
                                    overflowTextView.setText(variableText);
                                    // Returning false cancels this draw pass, so the frame is
                                    // redrawn with the swapped views instead of being drawn once
                                    // in the old arrangement.
                                    return false;
                                } else {
                                    overflowWidthCasingTextView.getViewTreeObserver().removeOnPreDrawListener(this);
                                    overflowWidthCasingTextView.setVisibility(View.VISIBLE);
                                    overflowTextView.setVisibility(View.GONE);
                                }
                            }
                        }

                        // Returning true lets the draw go ahead with the views as they are.
                        return true;
                    }
                });
            }
        } else {
            // An empty value shows neither view.
            overflowWidthCasingTextView.setVisibility(View.GONE);
            overflowTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing unless both views exist. On older firmware, device types in the repeater set
     * show the repeater icon and hide the battery text. Every other case hides the icon and passes
     * the battery level to DeviceViewHelper.
     */
    private void bindRepeaterAndBattery() {
        if (layoutRef.get().getRepeaterImageView() == null
                || layoutRef.get().getBatteryTextView() == null) return;

        if (!ControllerChecks.isNewFirmware() && GlobalVariables.DEVICE_REPEATER_TYPES.contains(getDeviceTypeComponent().getDeviceData().getDevice().deviceType)) {
            layoutRef.get().getRepeaterImageView().setVisibility(View.VISIBLE);
            layoutRef.get().getBatteryTextView().setVisibility(View.GONE);
        } else {
            layoutRef.get().getRepeaterImageView().setVisibility(View.GONE);
            DeviceViewHelper.INSTANCE.bindBatteryLevel(layoutRef.get().getBatteryTextView(), getDeviceTypeComponent().getBatteryLevel());
        }
    }

    /**
     * With basic features, category 6 devices get a button dimmed to 40% alpha and disabled,
     * unless feature 582 is on; all other devices get full alpha and an enabled button. Without
     * basic features it changes nothing, since bindFavoriteButton has already hidden the button in
     * that case.
     */
    private void updateFavoriteState() {
        if (FeatureGate.hasBasicFeatures() && getDeviceTypeComponent().getDeviceData().getDevice().categoryNum == 6 && !FeatureGate.isFeature582Enabled()) {
            layoutRef.get().getFavoriteButton().setAlpha(0.4f);
            layoutRef.get().getFavoriteButton().setEnabled(false);
        } else if (FeatureGate.hasBasicFeatures()) {
            layoutRef.get().getFavoriteButton().setAlpha(1.0f);
            layoutRef.get().getFavoriteButton().setEnabled(true);
        }
    }

    /**
     * The name is set first; bindStatus comes last and is also re-run alone by refresh broadcasts.
     */
    private void bindHeader() {
        layoutRef.get().getDeviceNameTextView().setText(getDeviceTypeComponent().getDeviceData().getDevice().name);
        bindFavoriteButton();
        bindRepeaterAndBattery();
        bindVariableText();
        bindStatus();
    }

    /**
     * Routes each control component of the manager to its control view. The if-chain is checked in
     * order and the first match wins, so a component matching several tests reaches only the
     * earlier one. Voice assistant rows that have actions also show their dedicated layout first.
     */
    private void bindDeviceControls() {
        if (layoutRef.get().getDeviceTypeComponent().isVoiceAssistant() && layoutRef.get().getDeviceTypeComponent().getActions() != null && layoutRef.get().getVoiDeviceLayout() != null) {
            layoutRef.get().getVoiDeviceLayout().setVisibility(View.VISIBLE);
            layoutRef.get().getVoiDeviceLayout().setupValues(layoutRef.get().getDeviceTypeComponent());
        }

        for (DeviceControlComponent component : layoutRef.get().getDeviceTypeComponent().getControlComponents()) {
            // A null device makes isVisibleControl false, which keeps the component out of the
            // switch branch.
            DeviceWithStaticData device = component.getDevice();
            // Samsung refrigerators get no switch control
            boolean isVisibleControl = device != null && !device.getDevice().deviceType.equalsIgnoreCase("urn:schemas-micasaverde-com:device:SamsungAppliances_REF:1");
            boolean isDeviceControlVisible = isVisibleControl;
            // A switch component that is not visible falls through to the remaining checks rather
            // than being skipped.
            if (component instanceof DeviceSwitchComponent && isDeviceControlVisible) {
                bindSwitch((DeviceSwitchComponent) component);
            } else if (component instanceof DeviceSliderComponent) {
                // Numeric sliders on category 5 devices use the thermostat area plus the numeric
                // slider. Every other slider uses the horizontal slider, which is given its
                // component before updateFromComponent reads it.
                if (((DeviceSliderComponent) component).isNumeric() && ((DeviceSliderComponent) component).getDevice().getDevice().categoryNum == 5) {
                    layoutRef.get().getThermostatControl().setVisibility(View.VISIBLE);
                    layoutRef.get().getSliderNumericControl().setVisibility(View.VISIBLE);
                    layoutRef.get().getSliderNumericControl().setupValues((DeviceSliderComponent) component);
                } else {
                    layoutRef.get().getSliderHorizontalControl().setVisibility(View.VISIBLE);
                    layoutRef.get().getSliderHorizontalControl().setSliderComponent((DeviceSliderComponent)component);
                    layoutRef.get().getSliderHorizontalControl().setVisibility(View.VISIBLE);
                    layoutRef.get().getSliderHorizontalControl().updateFromComponent();
                }
            } else if (component instanceof DeviceCameraComponent) {
                layoutRef.get().getCameraControl().setupValues((DeviceCameraComponent) component);
            } else if (component instanceof DeviceThermostatComponent) {
                // bindSwitch is passed as the callback, so the thermostat's switch goes through
                // the same category 4 gating.
                layoutRef.get().getThermostatControl().setComponent((DeviceThermostatComponent) component, this::bindSwitch);
            } else if (component instanceof DeviceWindowCovComponent) {
                layoutRef.get().getWindowCovControl().setupValues((DeviceWindowCovComponent) component);
            } else if (component instanceof DeviceAlarmPartitionComponent) {
                layoutRef.get().getAlarmPartitionControl().setupValues((DeviceAlarmPartitionComponent) component);
            } else if (component instanceof DeviceQubinoComponent) {
                layoutRef.get().getDeviceQuibinoThermostatControl().setupValues((DeviceQubinoComponent) component);
            } else if (component instanceof NestHomeAwayComponent) {
                layoutRef.get().getHousePluginControl().setupValues((NestHomeAwayComponent) component);
            } else if (component instanceof DeviceSamsungApplianceComponent) {
                // The appliance subtype comes from the row's device type, not from the component's
                // own device. Each case casts to the matching subclass, so a component of another
                // class throws ClassCastException. An unlisted type binds no control.
                String deviceType = getDeviceTypeComponent().getDeviceData().getDevice().deviceType;
                switch (deviceType) {
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_RNG:1":
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_OVN:1":
                        layoutRef.get().getDeviceSamsungOvenControl().setupValues((DeviceSamsungOvenComponent) component);
                        break;
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_DRY:1":
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_WAS:1":
                        layoutRef.get().getDeviceSamsungDryWasherControl().setupValues((DeviceSamsungDryWasherComponent) component);
                        break;
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_RVC:1":
                        layoutRef.get().getDeviceSamsungCleanerControl().setupValues((DeviceSamsungCleanerComponent) component);
                        break;
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_RAC:1":
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_FAC:1":
                        layoutRef.get().getDeviceSamsungAirConditionerControl().setupValues((DeviceSamsungAirConditionerComponent) component);
                        break;
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_REF:1":
                        layoutRef.get().getDeviceSamsungRefrigeratorControl().setupValues((DeviceSamsungRefrigeratorComponent) component);
                        break;
                    case "urn:schemas-micasaverde-com:device:SamsungAppliances_AIP:1":
                        layoutRef.get().getDeviceSamsungPurifierControl().setupValues((DeviceSamsungPurifierComponent) component);
                        break;
                }
            } else if (component instanceof DeviceDomeSirenComponent) {
                layoutRef.get().getDeviceDomeSirenControl().setupValues((DeviceDomeSirenComponent) component);
            } else if (component instanceof DeviceRelayComponent) {
                layoutRef.get().getDeviceRelayControl().setupRelayValues((DeviceRelayComponent) component);
            } else if ("D_SirenStrobe_Fortrezz1.json".equalsIgnoreCase(component.getDevice().getDevice().deviceJsonFilename)) {
                layoutRef.get().getDeviceSirenFortrezzControl().setupValues(layoutRef.get().getDeviceTypeComponent());
            } else if (component instanceof DeviceElectricMeterComponent) {
                layoutRef.get().getDeviceElectricMeterControl().setupValues((DeviceElectricMeterComponent) component);
            } else if (component instanceof DeviceColorPickerComponent) {
                layoutRef.get().getDeviceColorPickerButtonControl().setVisibility(View.VISIBLE);
                layoutRef.get().getDeviceColorPickerButtonControl().setupValues((DeviceColorPickerComponent) component);
            } else if (component instanceof DeviceMasterSwitchComponent) {
                layoutRef.get().getDeviceMasterSwitchControl().setupValues((DeviceMasterSwitchComponent) component);
            } else if (component instanceof DeviceSonosComponent) {
                layoutRef.get().getDeviceSonosControl().setupValues((DeviceSonosComponent) component);
            } else if (component instanceof DeviceSelectComponent) {
                layoutRef.get().getDeviceSelectControl().setVisibility(View.VISIBLE);
                layoutRef.get().getDeviceSelectControl().setupValues((DeviceSelectComponent) component);
            } else if (component instanceof DeviceButtonComponent) {
                layoutRef.get().getDeviceButtonControl().setVisibility(View.VISIBLE);
                layoutRef.get().getDeviceButtonControl().setupValues((DeviceButtonComponent) component);
            }
        }
    }

    /**
     * Both icon views are hidden first, so null device data leaves neither shown. Thermostat
     * devices show temperature text with the thermostat icon; all others show the device image,
     * chosen by DeviceViewHelper from the icons and capability level.
     */
    private void bindIcon() {
        layoutRef.get().getDeviceImageView().setVisibility(View.GONE);
        layoutRef.get().getThermostatIcon().setVisibility(View.GONE);

        DeviceWithStaticData deviceData = getDeviceTypeComponent().getDeviceData();
        if (deviceData == null) return;
        if (DeviceViewHelper.isThermostatDevice(deviceData)) {
            DeviceViewHelper.bindThermostatTemperature(deviceData, layoutRef.get().getThermostatTextView(), getDeviceTypeComponent().getTemperatureText(), getDeviceTypeComponent().getCapabilityLevel(), layoutRef.get().getThermostatIcon());
        } else {
            DeviceViewHelper.bindDeviceIcon(deviceData, getDeviceTypeComponent().getIcons(), layoutRef.get().getDeviceImageView(), getDeviceTypeComponent().getCapabilityLevel());
        }
    }

    /**
     * The button is shown only when the resource flag allows favorites, the manager is selected
     * and basic features are present; its selected state mirrors onDashboard. Clicks pass through
     * InternetCheckClickListener before toggleFavorite runs, and updateFavoriteState then applies
     * any dimming.
     */
    private void bindFavoriteButton() {
        final ImageButton favoriteButton = layoutRef.get().getFavoriteButton();
        if (favoriteButton == null) {
            return;
        }

        boolean isFavoriteBtnVisible = Injection.provideContext().getResources().getBoolean(R.bool.hasFavoriteOptionOnDevices);
        if (isFavoriteBtnVisible && getDeviceTypeComponent().isSelected() && FeatureGate.hasBasicFeatures()) {
            favoriteButton.setVisibility(View.VISIBLE);
            favoriteButton.setSelected(getDeviceTypeComponent().getDeviceData().getDevice().onDashboard);

            favoriteButton.setOnClickListener(new InternetCheckClickListener() {
                @Override
                protected void clickEvent(View v) {
                    toggleFavorite();
                }
            });
        } else {
            favoriteButton.setVisibility(View.GONE);
        }

        updateFavoriteState();
    }

    /**
     * Both text views are hidden first and come back only through a non-empty getRgbText result or
     * through bindVariableLabels.
     */
    private void bindVariableText() {
        layoutRef.get().getVariableTextView().setVisibility(View.GONE);
        layoutRef.get().getLargeVariableTextView().setVisibility(View.GONE);

        DeviceWithStaticData deviceData = getDeviceTypeComponent().getDeviceData();
        DeviceVariableComponent variableComponent = getDeviceTypeComponent().getVariableComponent();

        if (shouldShowVariable() && variableComponent != null) {
            if (isRgbController(deviceData)) {
                String rgbText = getRgbText(deviceData, getDeviceTypeComponent().getLabelComponent());
                if (!rgbText.equals("")) {
                    layoutRef.get().getLargeVariableTextView().setVisibility(View.VISIBLE);
                    layoutRef.get().getLargeVariableTextView().setText(rgbText);
                }
            } else {
                bindVariableLabels(layoutRef.get().getVariableTextView(), layoutRef.get().getLargeVariableTextView(), variableComponent, getDeviceTypeComponent());
            }
        }
    }

    /**
     * False for device types in the no-variable set and for category 27.
     */
    private boolean shouldShowVariable() {
        return !GlobalVariables.DEVICES_WITH_NO_VARIABLE_DISPLAYED_SET.contains(getDeviceTypeComponent().getDeviceData().getDevice().deviceType)
                && getDeviceTypeComponent().getDeviceData().getDevice().categoryNum != 27;
    }

    /**
     * Clearing disposables stops the refresh callback before the layout reference is dropped.
     * Afterwards getDeviceTypeComponent and the bind methods have no layout to read.
     */
    public void unbind() {
        disposables.clear();
        securityToggleVisible = false;
        layoutRef.clear();
    }

    /**
     * Sends the inverse of the current onDashboard flag for the device's idPK. On error it shows a
     * short toast and prints the stack trace; because the predicate returns false, the error is
     * not turned into completion and still continues downstream. Nothing here changes the button
     * itself; its selected state follows onDashboard on the next bindFavoriteButton.
     */
    protected void toggleFavorite() {
        deviceRepository.setDeviceEnabled(getDeviceTypeComponent().device.getDevice().idPK, !getDeviceTypeComponent().device.getDevice().onDashboard)
                .onErrorComplete(throwable -> {
                    Toast.makeText(
                            Injection.provideContext(),
                            R.string.ui7_deviceCpanelCommandError,
                            Toast.LENGTH_SHORT
                    ).show();
                    throwable.printStackTrace();

                    return false;
                })
                .subscribe();
    }

    /**
     * Reads through the weak reference on every call and returns whatever manager the layout holds
     * at that moment.
     */
    public DeviceComponentManager getDeviceTypeComponent() {
        return layoutRef.get().getDeviceTypeComponent();
    }

    /**
     * The status layout gets the name, status and tooltip. The loading view shows only when the
     * refresh manager reports the device busy and the device has no actions, is not a window
     * covering and is not in category 6. For example, a busy window covering keeps the loading
     * view hidden.
     */
    protected void bindStatus() {
        HttpDevice device = layoutRef.get().getDeviceTypeComponent().getDeviceData().getDevice();

        String tooltip = device.tooltip;
        layoutRef.get().getStatusLayout().show(device.name, device.status, tooltip);
        boolean isDeviceTypeControlled = getDeviceTypeComponent().getActions() != null &&
                !getDeviceTypeComponent().getActions().isEmpty();
        if (DataCoreManager.deviceRefreshManager.isBusy(device.idPK) && !(isDeviceTypeControlled) && !device.deviceType.equals("urn:schemas-micasaverde-com:device:WindowCovering:1") && device.categoryNum != 6) {
            layoutRef.get().getLoadingView().setVisibility(View.VISIBLE);
        } else {
            layoutRef.get().getLoadingView().setVisibility(View.GONE);
        }
    }

    /**
     * Public so the thermostat control can call it back. When the switch is hidden, no component
     * is assigned. Otherwise the component is set before updateView and the state are applied.
     * Siren switches whose command is SetTarget also drive the device image as a siren icon.
     */
    public void bindSwitch(DeviceSwitchComponent deviceSwitchComponent) {
        DeviceSwitchControl deviceSwitchControl = layoutRef.get().getSwitchButton();
        if (!shouldShowSwitch(deviceSwitchComponent)) {
            deviceSwitchControl.setVisibility(View.GONE);
        } else {
            deviceSwitchControl.setControlComponent(deviceSwitchComponent);
            deviceSwitchControl.setVisibility(View.VISIBLE);
            deviceSwitchControl.updateView();
            deviceSwitchControl.setDeviceControlState(deviceSwitchComponent.getControlState());

            ControlStateCommand action = deviceSwitchComponent.getCommand();
            if (action != null && deviceSwitchComponent.getKind() == SensorKind.SIREN && TextUtils.equals(action.action, "SetTarget")) {
                DeviceImageControl deviceImageControl = layoutRef.get().getDeviceImageView();
                deviceImageControl.setControlComponent(deviceSwitchComponent);
                deviceImageControl.setDevJsonFileName(deviceSwitchComponent.getDevice().getDevice().deviceJsonFilename);
                deviceImageControl.updateSirenIcon();
                deviceImageControl.setDeviceControlState(deviceSwitchComponent.getControlState());
            }
        }
    }

    public void bind() {

        // With no component manager the row gets height 0 and becomes INVISIBLE, so it takes no
        // space but stays in its parent.
        if (layoutRef.get() != null && layoutRef.get().getDeviceTypeComponent() == null) {
            ViewGroup.LayoutParams params = layoutRef.get().getLayoutParams();
            params.height = 0;
            layoutRef.get().setLayoutParams(params);
            layoutRef.get().setVisibility(View.INVISIBLE);
        } else {
            // Restores wrap-content height and visibility, because an earlier bind may have
            // collapsed the row.
            ViewGroup.LayoutParams params = layoutRef.get().getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutRef.get().setLayoutParams(params);
            layoutRef.get().setVisibility(View.VISIBLE);
            bindIcon();
            bindHeader();
            hideAllControls();
            // Only defined devices get controls; for all others every control stays hidden by
            // hideAllControls.
            if (getDeviceTypeComponent().isDefinedDevice()) {
                bindDeviceControls();
            }

            // When the slider's state has a label, the switch and slider drive each other. Each side
            // toggles only when the states differ, so a change made by one side does not bounce
            // back.
            DeviceSwitchControl switchControl = layoutRef.get().getSwitchButton();
            DeviceSliderView sliderControl = layoutRef.get().getSliderHorizontalControl();
            if (switchControl != null && sliderControl != null) {
                DeviceSliderComponent sliderComponent = sliderControl.getSliderComponent();
                if (sliderComponent != null && sliderComponent.getControlState().label != null) {

                    // Switching on sets the slider to half its maximum and switching off sets it
                    // to 0; for example, a max of 100 gives 50.
                    switchControl.setOptionalOnSwitchToggledListener(isOn -> sliderComponent.setValue(isOn ? sliderComponent.getMax() / 2 : 0));

                    sliderControl.setOptionalSliderListener(value -> {
                        // Values above 0 turn the switch on and values of 0 or less turn it off;
                        // the toggle fires only when the states differ.
                        if (value > 0 && !switchControl.isOn()) switchControl.toggle();
                        else if (value <= 0 && switchControl.isOn()) switchControl.toggle();
                    });

                    // The slider's starting colors follow its current progress, with any value
                    // above 0 counted as on.
                    boolean isOn = sliderControl.getActionSliderProgress() > 0;
                    sliderControl.setSliderEnabledColors(isOn);
                }
            }
        }
    }
}
