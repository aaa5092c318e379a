/*
 * Maps a LinkedIn profile JSON object onto five public string fields by their JSON key names. Keys
 * the class does not declare are skipped rather than failing the parse.
 */
package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The LinkedIn profile of the user signing up with LinkedIn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LinkedInUserDetails {

    /**
     * A key absent from the JSON leaves its field null.
     */
    @JsonProperty("id")
    public String id;

    @JsonProperty("firstName")
    public String firstName;

    @JsonProperty("lastName")
    public String lastName;

    @JsonProperty("emailAddress")
    public String emailAddress;

    @JsonProperty("pictureUrl")
    public String pictureUrl;
}
