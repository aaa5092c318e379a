/*
 * Maps one postal address between the account server's capitalized JSON keys and public fields.
 * Keys not listed here are skipped when a reply is read.
 */
package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A postal address of the account (mailing or billing).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Mailing {

    @JsonProperty("FirstName")
    public String firstName;

    @JsonProperty("LastName")
    public String lastName;

    /**
     * Address1 is the only street field, so writing this object back sends just these seven keys
     * and drops anything else the reply held.
     */
    @JsonProperty("Address1")
    public String address1;

    @JsonProperty("City")
    public String city;

    @JsonProperty("State")
    public String state;

    @JsonProperty("Country")
    public String country;

    @JsonProperty("PostalCode")
    public String postalCode;
}
