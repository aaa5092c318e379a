/*
 * Models one argument of a device event as read from JSON through the static fromJson factory
 * rather than the constructor. fromJson builds the argument with no scene field and then fills in
 * its allowed values, which stay empty unless the JSON gives them. Instances are Serializable so
 * they can travel inside a serialized event. Equality covers every field.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The argument of a device event ("argumentList" of an "eventList2" entry): its name and data
 * type, the comparisons offered (comma separated), the range, the prefix and suffix shown around
 * the value, and its choices (allowedArgumentValues). sceneField is the hub block field it edits.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventArgument implements Serializable {

    public final String defaultValue;
    public final Text prefix;
    public final String dataType;
    public final String name;
    public final String comparison;
    public final String minValue;
    public final String maxValue;
    public final String id;
    public final Text suffix;
    public final Text humanFriendlyText;
    public final SceneField sceneField;
    /**
     * This list is not final and starts empty, so an argument made by the constructor has an empty
     * list rather than null. fromJson replaces it only with a non-null list.
     */
    public List<AllowedArgumentValue> allowedArgumentValues = new ArrayList<>();

    public EventArgument(String defaultValue, Text prefix, String dataType, String name, String comparison,
                         String minValue, String maxValue, String id, Text suffix, Text humanFriendlyText,
                         SceneField sceneField) {
        this.defaultValue = defaultValue;
        this.prefix = prefix;
        this.dataType = dataType;
        this.name = name;
        this.comparison = comparison;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.id = id;
        this.suffix = suffix;
        this.humanFriendlyText = humanFriendlyText;
        this.sceneField = sceneField;
    }

    /**
     * The JSON gives no scene field, so it is always null on this path; only a direct constructor
     * call can set one.
     */
    @JsonCreator
    public static EventArgument fromJson(@JsonProperty("defaultValue") String defaultValue,
                                         @JsonProperty("prefix") Text prefix,
                                         @JsonProperty("dataType") String dataType,
                                         @JsonProperty("name") String name,
                                         @JsonProperty("comparisson") String comparison,
                                         @JsonProperty("minValue") String minValue,
                                         @JsonProperty("maxValue") String maxValue,
                                         @JsonProperty("id") String id,
                                         @JsonProperty("suffix") Text suffix,
                                         @JsonProperty("HumanFriendlyText") Text humanFriendlyText,
                                         @JsonProperty("allowedValueList") List<AllowedArgumentValue> allowedValues) {
        EventArgument argument = new EventArgument(defaultValue, prefix, dataType, name, comparison, minValue,
                maxValue, id, suffix, humanFriendlyText, null);
        // A missing or null allowedValueList keeps the empty default. A given list is used as it
        // is, not copied.
        if (allowedValues != null) {
            argument.allowedArgumentValues = allowedValues;
        }
        return argument;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof EventArgument))
            return false;
        EventArgument that = (EventArgument) o;
        // Allowed values are compared by list equality, which uses AllowedArgumentValue.equals
        // element by element, in order.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name)
                && Objects.equals(dataType, that.dataType) && Objects.equals(comparison, that.comparison)
                && Objects.equals(defaultValue, that.defaultValue) && Objects.equals(minValue, that.minValue)
                && Objects.equals(maxValue, that.maxValue) && Objects.equals(prefix, that.prefix)
                && Objects.equals(suffix, that.suffix) && Objects.equals(humanFriendlyText, that.humanFriendlyText)
                && Objects.equals(sceneField, that.sceneField)
                && Objects.equals(allowedArgumentValues, that.allowedArgumentValues);
    }

    @Override
    public int hashCode() {
        // Hashes only the string fields, a subset of what equals compares, so equal arguments
        // still hash alike. Arguments that differ only in texts, scene field or allowed values get
        // the same hash.
        return Objects.hash(id, name, dataType, comparison, defaultValue, minValue, maxValue);
    }
}
