/*
 * Holds one device event as a value in nine final fields. The constructor null-checks and stores
 * them, and the getters return them as stored. equals, hashCode and toString are all derived from
 * the same nine fields, so two instances built from equal inputs behave alike as set elements or
 * map keys.
 */
package com.prilenia.uipro.scenes.editor.activation.device.viewdata;

import com.lordemex.data.service.mios.models.Text;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Argument;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.AtomTriggerType;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Presentation model that provides information about the event of a device that can be used as an
 * activation trigger for a scene
 */
public final class SceneDeviceEventData {
    private final String eventName;
    private final String deviceId;
    private final String deviceName;
    private final String template;
    private final AtomTriggerType atomTriggerType;
    /**
     * This is the only reference field the constructor does not null-check, so it may be null;
     * equals and hashCode both tolerate that.
     */
    private final List<SceneField> atomSceneFields;
    /**
     * Stored from the armedState parameter; toString prints it under the label armedState.
     */
    private final boolean armed;
    private final Text labelText;
    private final List<Argument> arguments;

    /**
     * The parameter order differs from the field order: the armedState boolean comes sixth, before
     * atomSceneFields. Positional callers must therefore follow this signature, not the field
     * list.
     */
    public SceneDeviceEventData(String eventName, String deviceId, String deviceName, String template, AtomTriggerType atomTriggerType, boolean armedState, List<SceneField> atomSceneFields, Text labelText, List<Argument> arguments) {
        // Each check throws before any field is set, so a null argument leaves no partly built
        // object.
        Intrinsics.checkNotNullParameter(eventName, "eventName");
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(template, "template");
        Intrinsics.checkNotNullParameter(atomTriggerType, "atomTriggerType");
        Intrinsics.checkNotNullParameter(labelText, "labelText");
        Intrinsics.checkNotNullParameter(arguments, "arguments");
        this.eventName = eventName;
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.template = template;
        this.atomTriggerType = atomTriggerType;
        this.armed = armedState;
        this.atomSceneFields = atomSceneFields;
        this.labelText = labelText;
        this.arguments = arguments;
    }

    /**
     * Returns the list reference stored by the constructor, so later changes to the caller's list
     * show here and also alter equals and hashCode.
     */
    public final List<Argument> getArguments() {
        return arguments;
    }

    public final boolean isArmed() {
        return armed;
    }

    public final List<SceneField> getAtomSceneFields() {
        return atomSceneFields;
    }

    public final AtomTriggerType getAtomTriggerType() {
        return atomTriggerType;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final String getEventName() {
        return eventName;
    }

    public final Text getLabelText() {
        return labelText;
    }

    public final String getTemplate() {
        return template;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is enough here because the class is final, so no subclass can make equality
        // asymmetric.
        if (!(o instanceof SceneDeviceEventData)) {
            return false;
        }
        SceneDeviceEventData other = (SceneDeviceEventData) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, which covers
        // the nullable atomSceneFields.
        return Intrinsics.areEqual(eventName, other.eventName)
                && Intrinsics.areEqual(deviceId, other.deviceId)
                && Intrinsics.areEqual(deviceName, other.deviceName)
                && Intrinsics.areEqual(template, other.template)
                && Intrinsics.areEqual(atomTriggerType, other.atomTriggerType)
                && armed == other.armed
                && Intrinsics.areEqual(atomSceneFields, other.atomSceneFields)
                && Intrinsics.areEqual(labelText, other.labelText)
                && Intrinsics.areEqual(arguments, other.arguments);
    }

    @Override
    public int hashCode() {
        // Combines the same nine fields as equals with the usual multiply-by-31 step, so equal
        // objects always hash alike. armed adds 1 or 0, and three more steps follow it. For
        // example, two objects that differ only in armed get hashes that differ by 31 cubed, which
        // is 29791.
        int result = eventName != null ? eventName.hashCode() : 0;
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (deviceName != null ? deviceName.hashCode() : 0);
        result = 31 * result + (template != null ? template.hashCode() : 0);
        result = 31 * result + (atomTriggerType != null ? atomTriggerType.hashCode() : 0);
        result = 31 * result + (armed ? 1 : 0);
        result = 31 * result + (atomSceneFields != null ? atomSceneFields.hashCode() : 0);
        result = 31 * result + (labelText != null ? labelText.hashCode() : 0);
        result = 31 * result + (arguments != null ? arguments.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SceneDeviceEventData(eventName="
            + eventName
            + ", deviceId="
            + deviceId
            + ", deviceName="
            + deviceName
            + ", template="
            + template
            + ", atomTriggerType="
            + atomTriggerType
            + ", armedState="
            + armed
            + ", atomSceneField="
            + atomSceneFields
            + ", labelText="
            + labelText
            + ", arguments="
            + arguments
            + ")";
    }
}
