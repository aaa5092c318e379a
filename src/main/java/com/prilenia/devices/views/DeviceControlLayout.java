/*
 * Shows a device's controls entry row: it labels the row from the device's static "Select" control
 * and, when tapped, opens a screen chosen by service id. setupValues stores the service id and
 * component that the click handler reads later, and onFinishInflate wires the click listener once
 * the children exist. Door locks that have lock states open a pin-code screen, while other door
 * locks and lighting devices open the mood list.
 */
package com.prilenia.devices.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.homeautomation.signature.R;
import com.prilenia.helpers.AppUtils;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.ui8.devices.moodsList.MoodListActivity;
import com.prilenia.ui8.devices.pinCodes.PinCodesActivity;
import com.prilenia.ui8.pincodemanagement.PinCodeManagementActivity;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.StaticDataItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.DeviceControl;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public class DeviceControlLayout extends LinearLayout {
    /**
     * Result of the last findSelectControl run; it is left unchanged when the device has no static
     * data or tab.
     */
    private DeviceControl selectControl;
    private VideoDeviceInfo component;
    private String serviceId;

    public DeviceControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads serviceId and component at click time; the cast requires the view's context to be an
     * Activity.
     */
    private final View.OnClickListener openControlsClickListener = view -> {
        getContext().startActivity(getIntent());
        ((Activity) getContext()).overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right);
    };

    /**
     * Scans the tab's controls in order and stops at the first whose controlType equals "Select",
     * ignoring case.
     */
    private void findSelectControl(DeviceWithStaticData device) {
        StaticDataItem staticDataItem = device.getStaticDataItem();
        if (staticDataItem != null && staticDataItem.tab != null) {
            if (staticDataItem.tab.control != null) {
                // Ends with the "Select" control, or null when none of the controls matches
                for (DeviceControl control : staticDataItem.tab.control) {
                    selectControl = control;
                    if ("Select".equalsIgnoreCase(control.controlType)) {
                        break;
                    }
                    selectControl = null;
                }
            }
        }
    }

    private Intent getIntent() {
        if (component != null) {
            DeviceWithStaticData device = component.getDevice();
            if (device != null && serviceId != null) {
                switch (serviceId) {
                    case "urn:micasaverde-com:serviceId:DoorLock1":
                        // The pin-code management screen is used only for devices whose category
                        // is not 31 and when the hasPinCodeManagement resource is true; otherwise
                        // the plain pin-code list opens.
                        if (device.getDevice().states.containsKey(serviceId)) {
                            return (device.getDevice().categoryNum != 31 && getResources().getBoolean(R.bool.hasPinCodeManagement))
                                    ? PinCodeManagementActivity.createIntent(getContext(), device.getDevice().idPK)
                                    : PinCodesActivity.newIntent(getContext(), device);
                        }
                        else {
                            return MoodListActivity.newIntent(getContext(), device.getDevice().idPK, device.getDevice().name);
                        }
                    case "urn:micasaverde-com:serviceId:WizLighting":
                        return MoodListActivity.newIntent(getContext(), device.getDevice().idPK, device.getDevice().name);
                }
            }
        }
        // Reached for any other service id, for a null service id or device, or for a null
        // component.
        return null;
    }

    protected void setupClickListeners() {
        LinearLayout openControls = (LinearLayout) findViewById(R.id.openControls);
        openControls.setOnClickListener(openControlsClickListener);
    }

    /**
     * component must be non-null because its device is read at once; serviceId may be null, in
     * which case getIntent returns null.
     */
    public void setupValues(String serviceId, VideoDeviceInfo component) {
        this.serviceId = serviceId;
        this.component = component;
        if (component.getDevice() != null) {
            findSelectControl(component.getDevice());

            TextView labelControl = (TextView) findViewById(R.id.labelControl);
            // Any missing piece on the path to the first state's langTag leaves the label with its
            // current text.
            if ((selectControl == null) || (selectControl.states == null) || (selectControl.states.isEmpty()) || (selectControl.states.iterator().next() == null) || (selectControl.states.get(0).label == null) || (selectControl.states.get(0).label.langTag == null)) {
                return;
            }

            // The langTag is passed with com.prilenia.R.string.class to AppUtils.getResourceId to
            // get the string resource id shown.
            labelControl.setText(AppUtils.getResourceId(selectControl.states.get(0).label.langTag, com.prilenia.R.string.class));
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Done here rather than in the constructor because R.id.openControls exists only after the
        // layout's children are inflated.
        setupClickListeners();
    }
}
