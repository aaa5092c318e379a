/*
 * Holds a fixed lookup table that pairs a veraService and a veraAction with an atomItemName. Each
 * row is one immutable SceneDictionary record, and the whole table is built once when the class
 * loads. Callers read the table through getDictionary, either directly or through COMPANION.
 * Because equals and hashCode cover all three strings, two rows are equal only when service,
 * action and item name all match.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.lordemex.data.ezlo.hub.nma.models.pojo.device.utils.ItemsNames;

import java.util.List;

public final class SceneDictionary {
    public static final Companion COMPANION;
    /**
     * Holds nine rows, and service and action pairs repeat, so a pair alone does not pick out one
     * row: Dimming1 with SetLoadLevelTarget appears for three item names, and SwitchPower1 with
     * SetTarget appears for two.
     */
    private static final List<SceneDictionary> DICTIONARY;
    private final String atomItemName;
    private final String veraAction;
    private final String veraService;

    /**
     * Each argument must be non-null. The Kotlin check throws, naming the parameter, before any
     * field is set, which is what lets the getters return non-null strings.
     */
    public SceneDictionary(String veraService, String veraAction, String atomItemName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(veraService, "veraService");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(veraAction, "veraAction");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(atomItemName, "atomItemName");
        this.veraService = veraService;
        this.veraAction = veraAction;
        this.atomItemName = atomItemName;
    }

    /**
     * Returns the one shared list instance on every call, so all callers see the same list.
     */
    public static final List<SceneDictionary> getDictionary() {
        return DICTIONARY;
    }

    public final String getAtomItemName() {
        return this.atomItemName;
    }

    public final String getVeraAction() {
        return this.veraAction;
    }

    public final String getVeraService() {
        return this.veraService;
    }

    @Override
    public boolean equals(Object corrupted) {
        // An identical reference returns true at once; otherwise any object that is not a
        // SceneDictionary, including null, is unequal.
        if (this != corrupted) {
            if (corrupted instanceof SceneDictionary) {
                SceneDictionary sceneDictionary = (SceneDictionary) corrupted;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.veraService, sceneDictionary.veraService) && kotlin.jvm.internal.Intrinsics.areEqual(this.veraAction, sceneDictionary.veraAction) && kotlin.jvm.internal.Intrinsics.areEqual(this.atomItemName, sceneDictionary.atomItemName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String veraService = this.veraService;
        // Uses the usual multiply-by-31 combination over the same three fields that equals
        // compares, so equal rows hash alike; a null field would count as 0.
        int hashCode = (veraService != null ? veraService.hashCode() : 0) * 31;
        String veraAction = this.veraAction;
        int hashCode2 = (hashCode + (veraAction != null ? veraAction.hashCode() : 0)) * 31;
        String atomItemName = this.atomItemName;
        return hashCode2 + (atomItemName != null ? atomItemName.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SceneDictionary(veraService=" + this.veraService + ", veraAction=" + this.veraAction + ", atomItemName=" + this.atomItemName + ")";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final List<SceneDictionary> getDictionary() {
            return SceneDictionary.getDictionary();
        }
    }

    static {
        Companion companion = new Companion(null);
        COMPANION = companion;
        // Item names are read from ItemsNames during static initialisation, so those values must
        // be available when SceneDictionary is first touched; COMPANION only delegates to
        // getDictionary.
        DICTIONARY = kotlin.collections.CollectionsKt.listOf(new SceneDictionary("urn:upnp-org:serviceId:SwitchPower1", "SetTarget", ItemsNames.BARRIER.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:SwitchPower1", "SetTarget", ItemsNames.SWITCH_ITEM_NAME.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:Dimming1", "SetLoadLevelTarget", ItemsNames.DIMMER_ITEM_NAME.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:HVAC_UserOperatingMode1", "SetPointModeProgram", ItemsNames.THERMOSTAT_MODE_ITEM_NAME.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:TemperatureSetpoint1", "SetCurrentSetpoint", ItemsNames.THERMOSTAT_SET_POINT_ITEM_NAME.getItemName()), new SceneDictionary("urn:micasaverde-com:serviceId:DoorLock1", "SetTarget", ItemsNames.DOOR_LOCK_ITEM_NAME.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:Dimming1", "SetLoadLevelTarget", ItemsNames.DIMMER_UP_ITEM_NAME.getItemName()), new SceneDictionary("urn:upnp-org:serviceId:Dimming1", "SetLoadLevelTarget", ItemsNames.DIMMER_DOWN_ITEM_NAME.getItemName()), new SceneDictionary("urn:micasaverde-com:serviceId:Color1", "SetColorRGB", ItemsNames.RGB_COLOR_ITEM_NAME.getItemName()));
    }
}
