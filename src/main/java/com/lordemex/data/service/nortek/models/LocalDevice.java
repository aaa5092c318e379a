/*
 * JSON bean for one device entry: each capitalized JSON key maps to a field through @JsonProperty
 * on the field, getter and setter, so reading and writing use the same names. Every value, flags
 * and ids included, is held as a String.
 */
package com.lordemex.data.service.nortek.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class LocalDevice {

    @JsonProperty("AltID")
    private String altID;
    @JsonProperty("Category")
    private String category;
    /**
     * Kept as text rather than a boolean, so callers must interpret the string themselves.
     */
    @JsonProperty("Configured")
    private String configured;
    @JsonProperty("Description")
    private String description;
    /**
     * The device id stays a String here, with no numeric parsing.
     */
    @JsonProperty("DeviceID")
    private String deviceID;
    @JsonProperty("SubCategory")
    private String subCategory;
    @JsonProperty("Type")
    private String type;

    @JsonProperty("AltID")
    public String getAltID() {
        return altID;
    }

    @JsonProperty("Category")
    public String getCategory() {
        return category;
    }

    @JsonProperty("Configured")
    public String getConfigured() {
        return configured;
    }

    @JsonProperty("Description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("DeviceID")
    public String getDeviceID() {
        return deviceID;
    }

    @JsonProperty("SubCategory")
    public String getSubCategory() {
        return subCategory;
    }

    @JsonProperty("Type")
    public String getType() {
        return type;
    }

    @JsonProperty("AltID")
    public void setAltID(String altID) {
        this.altID = altID;
    }

    @JsonProperty("Category")
    public void setCategory(String category) {
        this.category = category;
    }

    @JsonProperty("Configured")
    public void setConfigured(String configured) {
        this.configured = configured;
    }

    @JsonProperty("Description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("DeviceID")
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    @JsonProperty("SubCategory")
    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    @JsonProperty("Type")
    public void setType(String type) {
        this.type = type;
    }

}
