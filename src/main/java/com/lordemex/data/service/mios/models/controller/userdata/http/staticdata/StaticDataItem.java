/*
 * Holds one device's static data. Jackson reads it from JSON, and it moves between Android
 * components as a Parcelable. The constructor normalizes what it gets: it picks the control tab
 * from the tab list, copies the events into a list that is never null, and keeps the scene list
 * only when it is a JSON array. The Parcel constructor sends the values it reads through that same
 * constructor, so the derived tab and the copies are rebuilt on the receiving side rather than
 * carried. The nested Builder fills only the type, icon, tabs and events.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.StaticDataEvent;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Parameter;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.StateIcon;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.StaticDataTab;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The static data of one device file ("static_data" of the user data, one entry per device json
 * file): icons and their conditions, the tabs (tab is the control tab, "flash"), and the events
 * the device offers to scenes, and the scene actions it offers (sceneActionList: the groups of
 * commands, each {"actions": [...]}, that the device screens read as a SceneActionList).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticDataItem implements Parcelable {

    public final String deviceJson;
    public final String deviceType;
    public final String defaultIcon;
    public final String defaultDynamicIcon;
    public final List<StateIcon> stateIcons;
    public final List<StateIcon> dynamicIcons;
    public final List<Parameter> parameters;
    public final List<StaticDataTab> tabs;
    public final StaticDataTab tab;
    public final List<StaticDataEvent> eventsList;
    public final List<Object> sceneActionList;

    @JsonCreator
    public StaticDataItem(@JsonProperty("device_json") String deviceJson,
                          @JsonProperty("device_type") String deviceType,
                          @JsonProperty("default_icon") String defaultIcon,
                          @JsonProperty("default_dynamic_icon") String defaultDynamicIcon,
                          @JsonProperty("state_icons") List<StateIcon> stateIcons,
                          @JsonProperty("dynamic_icons") List<StateIcon> dynamicIcons,
                          @JsonProperty("parameters") List<Parameter> parameters,
                          @JsonProperty("Tabs") List<StaticDataTab> tabs,
                          @JsonProperty("eventList2") List<StaticDataEvent> eventsList,
                          @JsonProperty("sceneList") Object sceneList) {
        this.deviceJson = deviceJson;
        this.deviceType = deviceType;
        this.defaultIcon = defaultIcon;
        this.defaultDynamicIcon = defaultDynamicIcon;
        this.stateIcons = stateIcons;
        this.dynamicIcons = dynamicIcons;
        this.parameters = parameters;
        this.tabs = tabs;
        // The tab is computed here, not mapped from JSON, so it always agrees with tabs. After
        // unparcelling it is computed again from the restored tabs.
        this.tab = findControlTab(tabs);
        // A missing eventList2 gives an empty list, so writeToParcel and callers can use
        // eventsList without a null check. A given list is copied, so later adds or removes on the
        // caller's list do not reach this item.
        this.eventsList = eventsList == null ? new ArrayList<>() : new ArrayList<>(eventsList);
        // Only a list of action groups is read; a scene list in another form (keyed by group) is
        // no scene action list.
        this.sceneActionList = sceneList instanceof List ? new ArrayList<Object>((List<?>) sceneList) : null;
    }

    /** The "flash" (control) tab, else the first tab, else null. */
    private static StaticDataTab findControlTab(List<StaticDataTab> tabs) {
        // With no tabs at all, the control tab is null.
        if (tabs == null || tabs.isEmpty()) {
            return null;
        }
        // Returns the first tab, in list order, whose tabType matches TAB_TYPE_CONTROL ignoring
        // case; null entries are skipped. For example, with tabs [A of another type, B matching],
        // B is returned.
        for (StaticDataTab tab : tabs) {
            if (tab != null && StaticDataTab.TAB_TYPE_CONTROL.equalsIgnoreCase(tab.tabType)) {
                return tab;
            }
        }
        // No tab matched, so the first element is the fallback: [A, B] with neither matching gives
        // A. This element is not checked for null.
        return tabs.get(0);
    }

    @SuppressWarnings("unchecked")
    protected StaticDataItem(Parcel in) {
        // Reads the fields in exactly the order writeToParcel writes them; changing one side
        // without the other misreads every later field. The last value reaches the sceneList
        // parameter. A null sceneActionList was written as a null list and reads back as null,
        // which again gives null.
        this(in.readString(), in.readString(), in.readString(), in.readString(),
                in.createTypedArrayList(StateIcon.CREATOR), in.createTypedArrayList(StateIcon.CREATOR),
                in.createTypedArrayList(Parameter.CREATOR),
                (List<StaticDataTab>) in.readSerializable(),
                (List<StaticDataEvent>) in.readSerializable(),
                in.readArrayList(StaticDataItem.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(deviceJson);
        dest.writeString(deviceType);
        dest.writeString(defaultIcon);
        dest.writeString(defaultDynamicIcon);
        dest.writeTypedList(stateIcons);
        dest.writeTypedList(dynamicIcons);
        dest.writeTypedList(parameters);
        // Tabs travel as one serialized ArrayList. A null tabs list is written as null and comes
        // back null, which again gives a null control tab.
        dest.writeSerializable(tabs == null ? null : new ArrayList<>(tabs));
        dest.writeSerializable(new ArrayList<>(eventsList));
        // Each element must be a type that Parcel's value writing supports.
        dest.writeList(sceneActionList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<StaticDataItem> CREATOR = new Parcelable.Creator<StaticDataItem>() {
        @Override
        public StaticDataItem createFromParcel(Parcel source) {
            return new StaticDataItem(source);
        }

        @Override
        public StaticDataItem[] newArray(int size) {
            return new StaticDataItem[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof StaticDataItem))
            return false;
        StaticDataItem that = (StaticDataItem) o;
        // parameters, tab and sceneActionList take no part in equality, so two items that differ
        // only in those compare equal.
        return Objects.equals(deviceJson, that.deviceJson) && Objects.equals(deviceType, that.deviceType)
                && Objects.equals(defaultIcon, that.defaultIcon)
                && Objects.equals(defaultDynamicIcon, that.defaultDynamicIcon)
                && Objects.equals(stateIcons, that.stateIcons) && Objects.equals(dynamicIcons, that.dynamicIcons)
                && Objects.equals(tabs, that.tabs) && Objects.equals(eventsList, that.eventsList);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares (eventsList is left out), so equal
        // items still hash alike.
        return Objects.hash(deviceJson, deviceType, defaultIcon, defaultDynamicIcon, stateIcons, dynamicIcons, tabs);
    }

    /**
     * Builds the static data of a device that has no device file (hub devices).
     */
    public static class Builder {

        private String deviceJson;
        private String deviceType;
        private String defaultIcon;
        private List<StaticDataTab> tabs;
        private List<StaticDataEvent> eventsList;

        public Builder setDeviceType(String deviceType) {
            this.deviceType = deviceType;
            return this;
        }

        public Builder setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
            return this;
        }

        public Builder setTabs(List<StaticDataTab> tabs) {
            this.tabs = tabs;
            return this;
        }

        public Builder setEventsList(List<StaticDataEvent> eventsList) {
            this.eventsList = eventsList;
            return this;
        }

        public StaticDataItem build() {
            // Passes null for the dynamic icon, both icon lists, parameters and sceneList. An
            // unset events list still becomes an empty list, and tab is picked from the given
            // tabs.
            return new StaticDataItem(deviceJson, deviceType, defaultIcon, null, null, null, null, tabs, eventsList, null);
        }
    }
}
