/*
 * Picks the devices to show for a given set of device ids, groups them, and loads each device's
 * actions from a scene into its component manager. loadGroups reads the scene action and the id
 * set given through the setters. It puts devices named by the scene's actions first, then the
 * other matching devices, and hands the list to the inherited grouping. It then runs applyActions
 * over the resulting groups. Both setters must be called before loadGroups, and this class only
 * reads the id set.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.core.DataCoreManager;
import com.prilenia.util.CollectionUtils;
import com.prilenia.devicehelpers.DeviceListBuilder;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.devices.components.DeviceSamsungCleanerComponent;
import com.prilenia.devices.components.DeviceThermostatComponent;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpSceneAction;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SceneDeviceListBuilder extends DeviceListBuilder {
    protected HttpSceneAction sceneAction;
    private Set<String> deviceIds;

    public SceneDeviceListBuilder(Context context) {
        super(context);
        // Starts with an empty group list; loadGroups clears this list and returns it after
        // grouping.
        setGroups(new ArrayList<>(0));

        initialize(context);
    }

    /**
     * Linear scan on each device's id field; returns the first match, or null when the list is
     * null or nothing matches.
     */
    private static DeviceWithStaticData findDevice(String id, List<DeviceWithStaticData> allDevices) {
        if (allDevices == null) {
            return null;
        }

        for (DeviceWithStaticData device : allDevices) {
            if (device.getDevice().id.equals(id)) {
                return device;
            }
        }
        return null;
    }

    @Override
    public ArrayList<DeviceGroup> loadGroups(boolean removeFavorite) {
        getGroups().clear();

        final ArrayList<DeviceWithStaticData> filteredDevices = new ArrayList<>(0);
        final List<DeviceWithStaticData> allDevices = DataCoreManager.devicesArrayList;
        final Set<String> usedIds = new HashSet<>();

        // Add devices from current scene's actions
        HttpSceneAction controller = sceneAction;
        if (controller != null) {
            // Each matched id is recorded in usedIds after use. A later action or the second
            // pass therefore cannot add the same device twice. Invisible devices are still added
            // in this pass.
            for (HttpActionData action : controller.getActions()) {
                String actionDeviceId = action.getDeviceId();
                // add runs only after contains passes, so ids outside the input set are never
                // recorded; an id is marked used even when findDevice finds no device for it.
                if (deviceIds.contains(actionDeviceId) && usedIds.add(actionDeviceId)) {
                    DeviceWithStaticData device = findDevice(actionDeviceId, allDevices);
                    if (device != null) {
                        filteredDevices.add(device);
                    }
                }
            }
        }

        // Add the rest of the devices to match input device ids
        if (allDevices != null) {
            // Example: ids {A, B, C}, actions for C, A, C and devices A, B, C, D in that order
            // give C and A from the actions pass. This pass then adds B if B is visible, so the
            // list is C, A, B.
            for (DeviceWithStaticData device : allDevices) {
                HttpDevice httpDevice = device.getDevice();
                if (deviceIds.contains(httpDevice.id) && !usedIds.contains(httpDevice.id) && !httpDevice.invisible) {
                    filteredDevices.add(device);
                }
            }
        }

        setDeviceList(filteredDevices);
        groupDevices(filteredDevices);

        // applyActions walks getGroups(), so it has to run after groupDevices.
        applyActions();

        return getGroups();
    }

    /**
     * Hook run once per device manager at the end of applyActions; subclasses can override it to
     * change how a manager is refreshed.
     */
    protected void refreshComponent(DeviceComponentManager deviceComponentManager) {
        deviceComponentManager.refreshComponents();
    }

    /**
     * Matches scene actions to each grouped device by the device's idPK, while the selection
     * passes above use the id field. Each match is routed by the manager's first control
     * component. A manager with no components or an unlisted kind gets putActionData, a cleaner
     * gets addActionData, and a thermostat gets the special handling below.
     */
    protected void applyActions() {
        for (DeviceGroup group : getGroups()) {
            for (DeviceComponentManager deviceComponentManager : group.getDevices()) {

                if (sceneAction != null) {
                    for (HttpActionData action : sceneAction.getActions()) {
                        if (action.getDeviceId().equals(deviceComponentManager.getDeviceData().getDevice().idPK)) {
                            if (CollectionUtils.isNullOrEmpty(deviceComponentManager.getControlComponents())) {
                                deviceComponentManager.putActionData(action);
                            } else {
                                if (deviceComponentManager.getControlComponents().get(0) instanceof DeviceSamsungCleanerComponent) {
                                    deviceComponentManager.addActionData(action);
                                } else if (deviceComponentManager.getControlComponents().get(0) instanceof DeviceThermostatComponent) {
                                    // A mode-and-setpoint action, matched case-insensitively, goes
                                    // to the unqualified ThermostatActions instead of being stored
                                    // directly. That class is a different one from the fully
                                    // qualified ThermostatActions used for the identifier below.
                                    if (action.getAction().equalsIgnoreCase("SetModeAndSetpoint")) {
                                        ThermostatActions.dispatchActions(deviceComponentManager, action);
                                    } else {
                                        // Both service and action name must match exactly and
                                        // case-sensitively; such an action is tagged with the
                                        // mode-target identifier before being stored.
                                        if ("urn:upnp-org:serviceId:HVAC_UserOperatingMode1".equals(action.getService())
                                                && action.getAction().equals("SetPointModeProgram")) {
                                            action.setIdentifier(com.lordemex.domain.util.ThermostatActions.SET_MODE_TARGET_ACTION);
                                        }
                                        deviceComponentManager.putActionData(action);
                                    }
                                } else {
                                    deviceComponentManager.putActionData(action);
                                }
                            }
                        }
                    }

                    // cleaner devices always get at least two actions
                    if (!CollectionUtils.isNullOrEmpty(deviceComponentManager.getControlComponents())
                            && deviceComponentManager.getControlComponents().get(0) instanceof DeviceSamsungCleanerComponent
                            && deviceComponentManager.getActions() != null) {
                        // Each pad action carries only the device idPK, with no service or action
                        // name; the block is skipped when getActions() is null.
                        while (deviceComponentManager.getActions().size() < 2) {
                            HttpActionData action = new HttpActionData();
                            action.setDeviceId(deviceComponentManager.getDeviceData().getDevice().idPK);
                            deviceComponentManager.addActionData(action);
                        }
                    }
                }

                // Runs for every manager, even when sceneAction is null and no action data was
                // applied.
                refreshComponent(deviceComponentManager);
            }
        }
    }

    public void setSceneAction(HttpSceneAction sceneAction) {
        this.sceneAction = sceneAction;
    }

    public void setDeviceIds(Set<String> deviceIds) {
        this.deviceIds = deviceIds;
    }

}
