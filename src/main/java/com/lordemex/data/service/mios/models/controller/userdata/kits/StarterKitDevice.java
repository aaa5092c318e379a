/*
 * Holds an immutable description of one starter kit device, built only through the Jackson creator
 * from JSON keys that start with capitals (PK_KitDevice, Manufacturer, Model and so on). Every
 * field is a String except name, which is a Text. The class is not Parcelable. equals and hashCode
 * cover all eight fields, so equal devices hash alike in maps and sets.
 */
package com.lordemex.data.service.mios.models.controller.userdata.kits;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

import java.util.Objects;

/**
 * A device of a starter kit, with the same fields as a wizard kit device.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StarterKitDevice {

    public final String pkKitDevice;
    public final String manufacturer;
    public final String model;
    /**
     * A Text rather than a String, unlike the other fields, so it is compared by Text's own
     * equals.
     */
    public final Text name;
    public final String pkDeviceWizardCategory;
    public final String protocol;
    public final String plugin;
    public final String deviceFile;

    /**
     * Unknown JSON keys are ignored and absent ones arrive as null, so any field, including
     * pkKitDevice, may be null.
     */
    @JsonCreator
    public StarterKitDevice(@JsonProperty("PK_KitDevice") String pkKitDevice,
              @JsonProperty("Manufacturer") String manufacturer,
              @JsonProperty("Model") String model,
              @JsonProperty("Name") Text name,
              @JsonProperty("PK_DeviceWizardCategory") String pkDeviceWizardCategory,
              @JsonProperty("Protocol") String protocol,
              @JsonProperty("Plugin") String plugin,
              @JsonProperty("DeviceFile") String deviceFile) {
        this.pkKitDevice = pkKitDevice;
        this.manufacturer = manufacturer;
        this.model = model;
        this.name = name;
        this.pkDeviceWizardCategory = pkDeviceWizardCategory;
        this.protocol = protocol;
        this.plugin = plugin;
        this.deviceFile = deviceFile;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof StarterKitDevice))
            return false;
        StarterKitDevice that = (StarterKitDevice) o;
        // A field-by-field comparison: two devices with the same pkKitDevice but a different name
        // are unequal.
        return Objects.equals(pkKitDevice, that.pkKitDevice) && Objects.equals(manufacturer, that.manufacturer)
                && Objects.equals(model, that.model) && Objects.equals(name, that.name)
                && Objects.equals(pkDeviceWizardCategory, that.pkDeviceWizardCategory)
                && Objects.equals(protocol, that.protocol) && Objects.equals(plugin, that.plugin)
                && Objects.equals(deviceFile, that.deviceFile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(pkKitDevice, manufacturer, model, name, pkDeviceWizardCategory, protocol, plugin, deviceFile);
    }
}
