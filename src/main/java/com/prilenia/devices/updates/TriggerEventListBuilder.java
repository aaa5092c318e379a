/*
 * Turns the static-data events of one device into trigger-event list items, skipping events whose
 * required command the device lacks. buildEventItems clears and refills the list, and
 * getEventItems returns that same list object, so callers see each rebuild. A device whose states
 * contain the checked service key has its command set emptied, which lets every event through.
 */
package com.prilenia.devices.updates;

import android.text.TextUtils;

import com.prilenia.helpers.AppUtils;
import com.prilenia.scene.enums.TriggerItemType;
import com.prilenia.scene.model.SceneDeviceGroupItem;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;
import com.lordemex.data.utils.ParseUtils;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

public class TriggerEventListBuilder
{
    private final ArrayList<SceneDeviceGroupItem> eventItems = new ArrayList<>(0);
    private final DeviceWithStaticData device;

    public TriggerEventListBuilder(DeviceWithStaticData device)
    {
        this.device = device;
    }

    private static SceneDeviceGroupItem createEventItem(Integer id, Object payload)
    {
        final SceneDeviceGroupItem sceneDeviceGroupItem = new SceneDeviceGroupItem();
        sceneDeviceGroupItem.setItemId(id);
        sceneDeviceGroupItem.setGroup(TriggerItemType.ITEM_TRIGGER_EVENT);
        sceneDeviceGroupItem.setPayload(payload);

        return sceneDeviceGroupItem;
    }

    /**
     * An event passes when it names no required command, or when the command collection is empty,
     * which means no filtering. Otherwise the collection must contain the named command.
     */
    private static boolean isEventAllowed(StaticDataEvent event, Collection<String> supportedCommands)
    {
        if (TextUtils.isEmpty(event.requiresCommand)) {
            return true;
        }

        if (supportedCommands.isEmpty()) {
            return true;
        }

        return supportedCommands.contains(event.requiresCommand);
    }

    public ArrayList<SceneDeviceGroupItem> getEventItems()
    {
        return eventItems;
    }

    public void buildEventItems()
    {
        this.eventItems.clear();

        final Set<String> commands = AppUtils.getDeviceCommands(this.device.getDevice());
        // Clearing the set switches filtering off, since isEventAllowed accepts every event when
        // the set is empty.
        if (this.device.getDevice().states.containsKey("urn:micasaverde-com:serviceId:VeraConnectWWN1")) {
            commands.clear();
        }

        // Runs after the list is cleared, so a device without static data or an events list ends
        // with an empty list.
        if (this.device.getStaticDataItem() == null || this.device.getStaticDataItem().eventsList == null) {
            return;
        }

        for (int idx = 0; idx < this.device.getStaticDataItem().eventsList.size(); idx++)
        {
            StaticDataEvent event = this.device.getStaticDataItem().eventsList.get(idx);

            if (!isEventAllowed(event, commands)) {
                continue;
            }

            // The event's list position idx is passed along with the event's id to
            // ParseUtils.safeParseInt.
            int eventId = ParseUtils.safeParseInt(
                event.id, idx
            );
            this.eventItems.add(createEventItem(
                eventId,
                event
            ));
        }
    }
}
