/*
 * Carries one phone record as Jackson reads it, with every field boxed so an absent JSON key stays
 * null instead of becoming zero.
 */
package com.lordemex.data.service.mios.models.controller;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A phone number of the account. validated is 1 once the number was confirmed with the code
 * sent to it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Phone {

    @JsonProperty("PK_Phone")
    public Long pKPhone;

    @JsonProperty("PK_Provider")
    public Long pKProvider;

    @JsonProperty("PK_Country")
    public Long pKCountry;

    @JsonProperty("Phone")
    public String phone;

    @JsonProperty("ValidationCode")
    public Integer validationCode;

    @JsonProperty("Validated")
    public Integer validated;

    /**
     * Jackson needs this constructor to create the object before it fills the fields from JSON.
     */
    public Phone() {
    }

    /**
     * Arguments follow the field order; any may be null, and nothing is checked.
     */
    public Phone(Long pKPhone, Long pKProvider, Long pKCountry, String phone, Integer validationCode, Integer validated) {
        this.pKPhone = pKPhone;
        this.pKProvider = pKProvider;
        this.pKCountry = pKCountry;
        this.phone = phone;
        this.validationCode = validationCode;
        this.validated = validated;
    }
}
