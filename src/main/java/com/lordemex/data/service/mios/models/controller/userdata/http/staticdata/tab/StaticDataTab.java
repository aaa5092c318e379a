/*
 * Holds one tab of a device's static data, which Jackson parses from TabType, Control and
 * Conditions, ignoring unknown keys. TAB_TYPE_CONTROL is the type value of the tab that carries
 * DeviceControl entries. The conditions list holds SamsungApplianceCondition rules. The Builder
 * sets only the type and the controls, and always passes null for the conditions.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.samsung.SamsungApplianceCondition;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * A tab of a device's static data ("Tabs"); the "flash" tab holds the device's controls.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticDataTab implements Serializable {

    /**
     * Compare with equals rather than ==, since strings parsed from JSON are separate instances.
     */
    public static final String TAB_TYPE_CONTROL = "flash";

    public final String tabType;
    public final List<DeviceControl> control;
    /**
     * Null when the JSON has no Conditions key, and for every tab the Builder makes.
     */
    public final List<SamsungApplianceCondition> samsungApplianceConditions;

    @JsonCreator
    public StaticDataTab(@JsonProperty("TabType") String tabType,
                         @JsonProperty("Control") List<DeviceControl> control,
                         @JsonProperty("Conditions") List<SamsungApplianceCondition> samsungApplianceConditions) {
        this.tabType = tabType;
        this.control = control;
        this.samsungApplianceConditions = samsungApplianceConditions;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof StaticDataTab))
            return false;
        StaticDataTab that = (StaticDataTab) o;
        // List equality is element by element in order, so the same controls in a different order
        // make the tabs unequal.
        return Objects.equals(tabType, that.tabType) && Objects.equals(control, that.control);
    }

    @Override
    public int hashCode() {
        return Objects.hash(tabType, control);
    }

    public static class Builder {

        private String tabType;
        private List<DeviceControl> control;

        public Builder setTabType(String tabType) {
            this.tabType = tabType;
            return this;
        }

        public Builder setControl(List<DeviceControl> control) {
            this.control = control;
            return this;
        }

        /**
         * Conditions are always null here, so a built tab carries no Samsung rules.
         */
        public StaticDataTab build() {
            return new StaticDataTab(tabType, control, null);
        }
    }
}
