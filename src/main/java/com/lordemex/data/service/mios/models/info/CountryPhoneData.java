package com.lordemex.data.service.mios.models.info;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collections;
import java.util.List;

/**
 * The countries and phone providers known for phone numbers (the app's country_codes raw file). A
 * missing list is read as empty.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CountryPhoneData {

    public final List<CountryCode> countryCodes;

    public final List<CountryProvider> countryProviders;

    @JsonCreator
    public CountryPhoneData(@JsonProperty("countryCodes") List<CountryCode> countryCodes,
                            @JsonProperty("countryProviders") List<CountryProvider> countryProviders) {
        this.countryCodes = countryCodes == null ? Collections.<CountryCode>emptyList() : countryCodes;
        this.countryProviders = countryProviders == null ? Collections.<CountryProvider>emptyList() : countryProviders;
    }
}
