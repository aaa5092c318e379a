package com.lordemex.data.service.mios.models.controller.alerts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * An alert (event) the account server keeps for the account. Camera alerts name the store and key
 * of their recording (pk_Store, key, server_Storage) or of the cloud copy (storage_uuid,
 * storage_key).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Alert {

    @JsonProperty("PK_Event")
    public String pKEvent;

    @JsonProperty("PK_Device")
    public String pKDevice;

    @JsonProperty("DeviceID")
    public String deviceID;

    @JsonProperty("EventType")
    public String eventType;

    @JsonProperty("Description")
    public String description;

    @JsonProperty("Contents")
    public String contents;

    @JsonProperty("LocalDate")
    public String localDate;

    @JsonProperty("CreatedTime")
    private Long createdTime;

    @JsonProperty("PK_Store")
    public Long pk_Store;

    @JsonProperty("Key")
    public String key;

    @JsonProperty("Server_Storage")
    public String server_Storage;

    @JsonProperty("storage_uuid")
    public String storage_uuid;

    @JsonProperty("storage_key")
    public String storage_key;

    @JsonProperty("AlertContacts")
    public List<AlertContact> alertContacts;

    /**
     * Not sent by the server: the address of the recording's thumbnail, set once known.
     */
    public String thumbnail;

    /**
     * Seconds since the epoch, or null when the server sent only localDate.
     */
    public Long getCreatedTime() {
        return createdTime;
    }
}
