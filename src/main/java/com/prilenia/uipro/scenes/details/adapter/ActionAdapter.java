/*
 * Shows the actions of a scene in a RecyclerView list, one row per ActionItem, and picks each
 * row's icon by action type. updateItems stores the device list first and then hands the items to
 * the ListAdapter diff, so rows bound afterwards can look up devices by id. On each bind the row
 * gets its item through data binding and the first action's "Value" argument is read. bindIcon
 * then sets a fixed user icon, a house mode icon, or a device icon drawn from the matching
 * device's snapshot.
 */
package com.prilenia.uipro.scenes.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.homeautomation.signature.R;
import com.prilenia.databinding.SceneDetailsActionItemBinding2;
import com.prilenia.devicehelpers.DeviceViewHelper;
import com.prilenia.devices.components.DeviceSnapshot;
import com.prilenia.glide.svg.SvgRenderer;
import com.prilenia.modes.builder.ModeItemBuilder;
import com.prilenia.uipro.scenes.details.data.ActionItem;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgsMap;
import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;
import com.lordemex.data.service.mios.models.controller.userdata.scene.ActionParam;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class ActionAdapter extends ListAdapter<ActionItem, ActionAdapter.ActionViewHolder> {
    /**
     * Devices searched by id when a device action row is bound. It starts empty, so before the
     * first updateItems no device row gets an icon from here.
     */
    private List<DeviceWithStaticData> currentDevices;

    /**
     * Finds the first device whose id equals deviceId by a linear scan. The comparison is
     * null-aware, so a null deviceId matches only a device with a null id. If no device matches,
     * the row's views are left exactly as they were.
     */
    private final void bindDeviceIcon(SceneDetailsActionItemBinding2 binding, String deviceId, String argumentValue) {
        Iterator<DeviceWithStaticData> iterator = this.currentDevices.iterator();
        DeviceWithStaticData deviceData;

        while(true) {
            if (iterator.hasNext()) {
                DeviceWithStaticData candidate = iterator.next();
                if (!Intrinsics.areEqual(deviceId, candidate.getDevice().id)) {
                    continue;
                }

                deviceData = candidate;
                break;
            }

            deviceData = null;
            break;
        }

        if (deviceData != null) {
            // The snapshot supplies the temperature text, capability level and SVG icons used by
            // the branches below.
            DeviceSnapshot deviceItemComponent = new DeviceSnapshot(deviceData);
            ImageView icon = binding.iconIV;
            // Hides both icons and the thermostat text first. INVISIBLE keeps their
            // layout space. Only the thermostat branch sets a view back to visible here.
            icon.setVisibility(View.INVISIBLE);
            icon = binding.thermostatIV;
            icon.setVisibility(View.INVISIBLE);
            TextView thermostatText = binding.thermostatTV;
            thermostatText.setVisibility(View.INVISIBLE);
            // Checked before the device type string, so a thermostat always gets the text-and-icon
            // display.
            if (DeviceViewHelper.isThermostatDevice(deviceData)) {
                thermostatText = binding.thermostatTV;
                thermostatText.setVisibility(View.VISIBLE);
                thermostatText = binding.thermostatTV;
                String temperature = deviceItemComponent.getTemperatureText();
                int level = deviceItemComponent.getCapabilityLevel();
                ImageView thermostatIcon = binding.thermostatIV;
                DeviceViewHelper.bindThermostatTemperature(deviceData, thermostatText, temperature, level, thermostatIcon);
            } else if (Intrinsics.areEqual("urn:schemas-micasaverde-com:device:WindowCovering:1", deviceData.getDevice().deviceType)) {
                icon = binding.iconIV;
                DeviceViewHelper.bindWindowCoveringIcon(deviceData, icon, deviceItemComponent.getCapabilityLevel(), argumentValue);
            } else {
                // Every other device gets an icon chosen from the snapshot's SVG tuples and
                // capability level.
                SvgRenderer.SvgTuple[] tuples = deviceItemComponent.getIcons();
                ImageView deviceIcon = binding.iconIV;
                DeviceViewHelper.bindDeviceIcon(deviceData, tuples, deviceIcon, deviceItemComponent.getCapabilityLevel());
            }
        }

    }

    /**
     * When the action's service is the set-house-mode method, its "Value" argument is turned into
     * a mode type and mapped to that mode's icon. Any other service yields the default home icon.
     */
    private final int getHouseModeIcon(HttpActionData actionData) {
        if (Intrinsics.areEqual(actionData.getService(), HubScenesArgsMap.SET_HOUSE_MODE.getMethodName())) {
            HouseMode.ModeType modeType = HouseMode.ModeType.fromValue(actionData.getArgumentsMap().get("Value"));
            return ModeItemBuilder.getModeIcon(modeType);
        } else {
            return R.drawable.ic_mymode_home;
        }
    }

    /**
     * Only the first action in the list decides the icon. A null list sets no icon. An empty list
     * also sets none for HOUSE_MODE, but for DEVICE it still calls bindDeviceIcon with a null id.
     */
    private final void bindIcon(SceneDetailsActionItemBinding2 binding, ActionItem actionItem, String argumentValue) {
        switch(actionItem.getActionType()) {
            case USER:
                binding.iconIV.setImageResource(R.drawable.ic_user);
                break;
            case HOUSE_MODE: {
                List<HttpActionData> actions = actionItem.getActions();
                if (actions != null) {
                    HttpActionData firstAction = CollectionsKt.firstOrNull(actions);
                    if (firstAction != null) {
                        binding.iconIV.setImageResource(this.getHouseModeIcon(firstAction));
                    }
                }
                break;
            }
            case DEVICE: {
                List<HttpActionData> actions = actionItem.getActions();
                if (actions != null) {
                    HttpActionData firstAction = CollectionsKt.firstOrNull(actions);
                    String deviceId;
                    if (firstAction != null) {
                        deviceId = firstAction.getDeviceId();
                    } else {
                        deviceId = null;
                    }

                    this.bindDeviceIcon(binding, deviceId, argumentValue);
                }
                break;
            }
            // No other ActionType constant exists, so this branch is reached by none and sets
            // nothing.
            default:
                break;
        }

    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        ActionItem item = this.getItem(position);
        holder.getBinding().setSceneDetails(item);
        List<HttpActionData> actions = item.getActions();
        // The "Value" argument of the first action, "0" when there is none
        String value = "0";
        // An empty actions list is treated like a null one.
        if (actions != null) {
            HttpActionData httpActionData = CollectionsKt.firstOrNull(actions);
            if (httpActionData != null) {
                Iterable<ActionParam> arguments = httpActionData.getArguments();
                if (arguments != null) {
                    Iterator<ActionParam> iterator = arguments.iterator();
                    ActionParam valueParam;

                    // Takes the first argument named "Value" and ignores later ones with that
                    // name. Example: arguments Level=3, Value=50, Value=70 give value "50".
                    while(true) {
                        if (iterator.hasNext()) {
                            ActionParam param = iterator.next();
                            if (!Intrinsics.areEqual(param.name, "Value")) {
                                continue;
                            }

                            valueParam = param;
                            break;
                        }

                        valueParam = null;
                        break;
                    }

                    // A "Value" argument whose value is null keeps the "0" default.
                    if (valueParam != null && valueParam.value != null) {
                        value = valueParam.value;
                    }
                }
            }
        }

        SceneDetailsActionItemBinding2 binding = holder.getBinding();
        this.bindIcon(binding, item, value);
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because the RecyclerView adds the row itself.
        SceneDetailsActionItemBinding2 binding = SceneDetailsActionItemBinding2.inflate(inflater, parent, false);
        return new ActionViewHolder(binding);
    }

    /**
     * Stores the devices before submitting the list, so any row bound from this list can find
     * them. Only rows that the diff rebinds read the new devices; a row kept as unchanged keeps
     * its earlier icon.
     */
    public final void updateItems(List<ActionItem> actionItems, List<DeviceWithStaticData> currentDevices) {
        this.currentDevices = currentDevices;
        this.submitList(actionItems);
    }

    /**
     * diffCallback decides which items count as the same and as unchanged when a new list is
     * submitted.
     */
    public ActionAdapter(DiffUtil.ItemCallback<ActionItem> diffCallback) {
        super(diffCallback);
        this.currentDevices = CollectionsKt.emptyList();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. It holds the inflated binding
     * for reuse in onBindViewHolder.
     */
    public final class ActionViewHolder extends RecyclerView.ViewHolder {
        private final SceneDetailsActionItemBinding2 binding;

        public final SceneDetailsActionItemBinding2 getBinding() {
            return this.binding;
        }

        public ActionViewHolder(SceneDetailsActionItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
