/*
 * Holds one trigger as read from or written to JSON, with public fields under snake_case keys and
 * plain getters and setters for each of them. The class-level include rule drops null fields when
 * a trigger is serialized.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A trigger with only name set serializes to a single name entry; the nine null fields are left
 * out.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)

public class Trigger {
    @JsonProperty("action")
    public Action action;

    @JsonProperty("active")
    public Boolean active;

    /**
     * last_off, last_on and next are kept as Long values as received; nothing here converts or
     * checks them.
     */
    @JsonProperty("last_off")
    public Long last_off;

    @JsonProperty("last_on")
    public Long last_on;

    @JsonProperty("name")
    public String name;

    @JsonProperty("next")
    public Long next;

    @JsonProperty("parameters")
    public Parameters parameters;

    @JsonProperty("status")
    public Boolean status;

    /**
     * Boxed so an absent trigger_id stays null and is left out of the JSON instead of being
     * written as 0.
     */
    @JsonProperty("trigger_id")
    public Integer trigger_id;

    @JsonProperty("type")
    public String type;

    /**
     * Each getter returns its field directly, with no copy or default, so a missing JSON value
     * comes back as null.
     */
    public Action getAction() {
        return action;
    }

    public Boolean getActive() {
        return active;
    }

    public Long getLast_off() {
        return last_off;
    }

    public Long getLast_on() {
        return last_on;
    }

    public String getName() {
        return name;
    }

    public Long getNext() {
        return next;
    }

    public Parameters getParameters() {
        return parameters;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getTrigger_id() {
        return trigger_id;
    }

    public String getType() {
        return type;
    }

    /**
     * Setters assign without checks; setting null drops that property from later serialized
     * output.
     */
    public void setAction(Action action) {
        this.action = action;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setLast_off(Long last_off) {
        this.last_off = last_off;
    }

    public void setLast_on(Long last_on) {
        this.last_on = last_on;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNext(Long next) {
        this.next = next;
    }

    public void setParameters(Parameters parameters) {
        this.parameters = parameters;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setTrigger_id(Integer trigger_id) {
        this.trigger_id = trigger_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
