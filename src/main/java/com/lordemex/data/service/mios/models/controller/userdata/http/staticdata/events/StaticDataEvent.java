package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * An event a device offers as a scene trigger ("eventList2" of the static data), with its
 * arguments. For hub devices, atomSceneType and atomTriggers give the hub block it maps to, and
 * isArmedState whether it is an armed-state trigger. requiresCommand names the command the device
 * must support for the event to be offered.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticDataEvent implements Serializable {

    public final List<EventArgument> argumentList;
    public final String id;
    public final Text label;
    public final String serviceId;
    public final String requiresCommand;
    public boolean isArmedState;
    public AtomTriggerType atomSceneType;
    public List<SceneField> atomTriggers;

    @JsonCreator
    public StaticDataEvent(@JsonProperty("argumentList") List<EventArgument> argumentList,
                           @JsonProperty("id") String id,
                           @JsonProperty("label") Text label,
                           @JsonProperty("serviceId") String serviceId,
                           @JsonProperty("requiresCommand") String requiresCommand) {
        this.argumentList = argumentList;
        this.id = id;
        this.label = label;
        this.serviceId = serviceId;
        this.requiresCommand = requiresCommand;
    }

    /** The first argument, or null when the event has none. */
    public EventArgument getEventArgument() {
        return argumentList == null || argumentList.isEmpty() ? null : argumentList.get(0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof StaticDataEvent))
            return false;
        StaticDataEvent that = (StaticDataEvent) o;
        return isArmedState == that.isArmedState && Objects.equals(argumentList, that.argumentList)
                && Objects.equals(id, that.id) && Objects.equals(label, that.label)
                && Objects.equals(serviceId, that.serviceId) && Objects.equals(requiresCommand, that.requiresCommand)
                && atomSceneType == that.atomSceneType && Objects.equals(atomTriggers, that.atomTriggers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(argumentList, id, label, serviceId, requiresCommand, isArmedState, atomSceneType);
    }
}
