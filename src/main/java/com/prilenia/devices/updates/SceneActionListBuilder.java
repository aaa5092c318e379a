/*
 * Builds the row list for a scene-action editor from device groups, writing into the inherited
 * items list with the inherited context. Groups with no voice-assistant device and no device
 * holding scene actions go to the parent's addDeviceRows. Other groups get, per device, a header
 * plus a voice-assistant row, a device-type section, or one label row per action with slider and
 * spinner rows for its arguments. actionDataByServiceId is the only state kept between builds:
 * rebuild copies voice-assistant action data out of the current rows before clearing them, and
 * addVoiceAssistantItem puts it back onto the component when the row is recreated.
 */
package com.prilenia.devices.updates;

import android.content.Context;

import com.prilenia.devicehelpers.DeviceListController;
import com.prilenia.helpers.ListItemBuilder;
import com.prilenia.ui.model.ListItemType;
import com.prilenia.model.ListItemComponent;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.model.scenes.Action;
import com.prilenia.model.scenes.Argument;
import com.prilenia.model.scenes.SceneAction;
import com.prilenia.scene.model.SceneActionTiming;
import com.prilenia.scene.model.SceneRoomGroup;
import com.prilenia.scene.model.StringSceneActionData;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SceneActionListBuilder extends ListItemBuilder
{
    /**
     * Keyed by component.device.getDevice().id. bindVoiceAssistantData fills it and
     * addVoiceAssistantItem reads it. It is never cleared, so an entry stays until a later rebuild
     * overwrites it for the same id.
     */
    private final Map<String, HttpActionData> actionDataByServiceId = new HashMap<>();

    public SceneActionListBuilder(Context context, DeviceListController deviceListController)
    {
        super(context, deviceListController);
    }

    /**
     * Label row whose value is a StringSceneActionData: the label text is resolved through
     * SceneActionBuilder with the context, and the service id and action name come straight from
     * the action. Like every row built here, it has item id 0 and the component as payload.
     */
    private void addActionItem(DeviceComponentManager component, Action action)
    {
        final ListItemComponent listItem = new ListItemComponent();
        listItem.setItemId(0);
        listItem.setItemType(ListItemType.ITEM_SCENE_ACTION_LABEL);
        listItem.setPayload(component);

        final StringSceneActionData actionData = new StringSceneActionData();
        actionData.setLabel(SceneActionBuilder.getTextString(action.getLabel(), context));
        actionData.setServiceId(action.getServiceId());
        actionData.setAction(action.getAction());
        actionData.setCurrentValue(SceneActionBuilder.getCurrentValue(component, action));
        listItem.setValue(actionData);

        items.add(listItem);
    }

    /**
     * Slider row for an argument with an allowed value range. Minimum, maximum and default come
     * from the argument, while the action name, service id and current value come from the action
     * and component, so one action with two ranged arguments yields two sliders that differ only
     * in range data and argument name.
     */
    private void addSliderItem(DeviceComponentManager component, Argument arg, Action action)
    {
        final ListItemComponent listItem = new ListItemComponent();
        listItem.setItemId(0);
        listItem.setItemType(ListItemType.ITEM_SCENE_ACTION_SLIDER);
        listItem.setPayload(component);

        final SceneActionTiming sceneActionTiming = new SceneActionTiming();
        sceneActionTiming.setMinimum(arg.getAllowedValueRange().getMinimum());
        sceneActionTiming.setMaximum(arg.getAllowedValueRange().getMaximum());
        sceneActionTiming.setDefaultValue(arg.getDefaultValue());
        sceneActionTiming.setSuffix(SceneActionBuilder.getSuffixString(arg.getSuffix(), context));
        sceneActionTiming.setPrefix(SceneActionBuilder.getPrefixString(arg.getPrefix(), context));
        sceneActionTiming.setArgumentName(arg.getName());
        sceneActionTiming.setAction(action.getAction());
        sceneActionTiming.setServiceId(action.getServiceId());
        sceneActionTiming.setCurrentValue(SceneActionBuilder.getCurrentValue(component, action));
        listItem.setValue(sceneActionTiming);

        items.add(listItem);
    }

    /**
     * Spinner row for an argument with a values provider. Unlike the other rows, the service id is
     * taken from the provider, not from the action.
     */
    private void addSpinnerItem(DeviceComponentManager component, Argument arg, Action action)
    {
        final ListItemComponent listItem = new ListItemComponent();
        listItem.setItemId(0);
        listItem.setItemType(ListItemType.ITEM_SCENE_ACTION_SPINNER);
        listItem.setPayload(component);

        final SceneRoomGroup sceneRoomGroup = new SceneRoomGroup();
        sceneRoomGroup.setArgumentName(arg.getName());
        sceneRoomGroup.setServiceId(arg.getValuesProvider().getService());
        sceneRoomGroup.setAction(action.getAction());
        sceneRoomGroup.setValues(SceneActionBuilder.getValuesFromProvider(component.getDeviceData(), arg.getValuesProvider()));
        // Runs after setValues, because the index is searched for in
        // sceneRoomGroup.getAllowedValues() on the same object.
        sceneRoomGroup.setIndex(SceneActionBuilder.findValueIndex(sceneRoomGroup.getAllowedValues(), component, action));
        sceneRoomGroup.setCurrentValue(SceneActionBuilder.getCurrentValue(component, action));
        listItem.setValue(sceneRoomGroup);

        items.add(listItem);
    }

    private void addRangeItem(DeviceComponentManager component, Argument argument, Action action)
    {
    }

    private void addDeviceHeader(DeviceComponentManager component)
    {
        final ListItemComponent listItem = new ListItemComponent();
        listItem.setItemId(0);
        listItem.setItemType(ListItemType.ITEM_SCENE_ACTION_LIST_HEADER);
        listItem.setPayload(component);
        items.add(listItem);
    }

    /**
     * Emits one section row whose payload is a one-element list holding an ITEM_DEVICE_TYPE row
     * for the component. That inner row is not added to items itself, so the list holds a single
     * entry for this device.
     */
    private void addDeviceTypeSection(DeviceComponentManager component)
    {
        final ListItemComponent deviceTypeHeader = new ListItemComponent();
        deviceTypeHeader.setItemId(0);
        deviceTypeHeader.setItemType(ListItemType.ITEM_DEVICE_TYPE_SECTION);

        final ListItemComponent deviceType = new ListItemComponent();
        deviceType.setItemId(0);
        deviceType.setItemType(ListItemType.ITEM_DEVICE_TYPE);
        deviceType.setPayload(component);

        final List<ListItemComponent> deviceTypes = new ArrayList<>(0);
        deviceTypes.add(deviceType);

        deviceTypeHeader.setPayload(deviceTypes);
        items.add(deviceTypeHeader);
    }

    /**
     * Before building the row, any action data cached under this device id is copied back onto the
     * component with replaceActions. This lets a choice made before a rebuild appear again
     * afterwards.
     */
    private void addVoiceAssistantItem(DeviceComponentManager component)
    {
        final String serviceId = component.device.getDevice().id;
        if (actionDataByServiceId.containsKey(serviceId)) {
            component.replaceActions(actionDataByServiceId.get(serviceId));
        }

        final ListItemComponent listItem = new ListItemComponent();
        listItem.setItemId(0);
        listItem.setItemType(ListItemType.ITEM_SCENE_VOICE_ASSISTANT);
        listItem.setPayload(component);
        // The row is its own value as well as carrying the component as payload.
        listItem.setValue(listItem);

        items.add(listItem);
    }

    /**
     * Stops at the first device that is a voice assistant or has a non-null, non-empty
     * scene-action list. An empty group or one with neither returns false.
     */
    private static boolean hasAnySceneActions(DeviceGroup deviceGroup)
    {
        for (DeviceComponentManager component : deviceGroup.getDevices()) {
            if (component.isVoiceAssistant()) {
                return true;
            }

            if (component.getSceneActions() != null) {
                if (component.getSceneActions().size() > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    // Remembers the action data of voice assistant rows so it survives a rebuild
    private void bindVoiceAssistantData()
    {
        // Skips rows of other types, rows whose payload is not a DeviceComponentManager,
        // components with a null or empty action map, and null entries. Only the first value the
        // action map's iterator yields is stored for each device id.
        for (ListItemComponent listItem : items)
        {
            if (listItem.getItemType() != ListItemType.ITEM_SCENE_VOICE_ASSISTANT || !(listItem.getPayload() instanceof DeviceComponentManager)) {
                continue;
            }

            final DeviceComponentManager component = (DeviceComponentManager) listItem.getPayload();
            if (component.getActions() == null || component.getActions().values().isEmpty()) {
                continue;
            }

            final HttpActionData actionData = component.getActions().values().iterator().next();
            if (actionData == null) {
                continue;
            }

            actionDataByServiceId.put(
                    component.device.getDevice().id,
                    actionData
            );
        }
    }

    @Override
    protected void addDeviceRows(DeviceGroup deviceGroup)
    {
        // A group with nothing to edit keeps the parent's row layout unchanged.
        if (!hasAnySceneActions(deviceGroup)) {
            super.addDeviceRows(deviceGroup);
            return;
        }

        for (DeviceComponentManager component : deviceGroup.getDevices())
        {
            // A voice assistant gets a header and its own row, and its scene actions are not
            // walked.
            if (component.isVoiceAssistant()) {
                addDeviceHeader(component);
                addVoiceAssistantItem(component);
                continue;
            }

            // A device without scene actions is shown as a device-type section with no header.
            if (component.getSceneActions() == null || component.getSceneActions().size() == 0) {
                addDeviceTypeSection(component);
                continue;
            }

            addDeviceHeader(component);

            // Action data is created only when the component has none, so data already on the
            // component, including data restored for a voice assistant, is not replaced.
            if (component.getActions() == null) {
                component.putActionData(SceneActionBuilder.createActionData(component));
            }

            for (SceneAction sceneAction : component.getSceneActions())
            {
                for (Action action : sceneAction.getActions())
                {
                    addActionItem(component, action);

                    for (Argument argument : action.getArguments())
                    {
                        // The two checks are independent, so an argument with both a range and a
                        // values provider gets a slider row and then a spinner row.
                        if (argument.getAllowedValueRange() != null) {
                            addRangeItem(component, argument, action);
                            addSliderItem(component, argument, action);
                        }

                        if (argument.getValuesProvider() != null) {
                            addSpinnerItem(component, argument, action);
                        }
                    }
                }
            }
        }
    }

    public void rebuild()
    {
        // Must run before items.clear(), because it reads the voice-assistant rows that clearing
        // discards. The list is then refilled through the inherited computeItemsPerRow and
        // addAllCategories.
        this.bindVoiceAssistantData();
        this.items.clear();
        this.computeItemsPerRow();
        this.addAllCategories();
    }
}
