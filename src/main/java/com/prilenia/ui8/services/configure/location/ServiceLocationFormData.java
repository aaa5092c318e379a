/*
 * Mutable working copy of the location form kept by the presenter, including the timezone id,
 * state code and agency numbers that the screen fields don't hold. Setters return this so calls
 * can be chained. loadFrom copies a ServiceLocationData in, and toData builds a new
 * ServiceLocationData out for saved state, for display and for submit.
 */
package com.prilenia.ui8.services.configure.location;

import java.util.List;

public class ServiceLocationFormData {
    private String firstName;
    private String lastName;
    private String zipCode;
    private String timezoneName;
    /**
     * Set together with the name by setTimezone; the presenter needs a non-empty id, not just a
     * name, before submit is enabled.
     */
    private String timezoneId;
    private String address;
    private String address2;
    private String city;
    private String stateName;
    /**
     * Set with the name by setState; it stays null when a picked state name matches no known
     * region.
     */
    private String stateCode;
    private String county;
    private String crossStreet;
    private String specialInstructions;

    /**
     * Null until the agencies for a zip code are fetched; the presenter resets it to null each
     * time a zip code is checked again.
     */
    private List<String> agencyNumbers;

    /**
     * Passes the strings and the list reference as held; fields never set stay null.
     */
    public ServiceLocationData toData() {
        return new ServiceLocationData(firstName, lastName, zipCode, timezoneName, timezoneId, address, address2, city,
                stateName, stateCode, county, crossStreet, specialInstructions, agencyNumbers);
    }

    public List<String> getAgencyNumbers() {
        return agencyNumbers;
    }

    public String getTimezoneId() {
        return timezoneId;
    }

    /**
     * Overwrites every field, agency numbers included, with the values from data, and returns
     * this.
     */
    public ServiceLocationFormData loadFrom(ServiceLocationData data) {
        setAgencyNumbers(data.agencyNumbers);
        setFirstName(data.firstName);
        setLastName(data.lastName);
        setZipCode(data.zipCode);
        setTimezone(data.timezoneName, data.timezoneId);
        setAddress(data.address);
        setAddress2(data.address2);
        setCity(data.city);
        setState(data.stateName, data.stateCode);
        setCounty(data.county);
        setCrossStreet(data.crossStreet);
        setSpecialInstructions(data.specialInstructions);
        return this;
    }

    public ServiceLocationFormData setAddress(String address) {
        this.address = address;
        return this;
    }

    public ServiceLocationFormData setAddress2(String address2) {
        this.address2 = address2;
        return this;
    }

    public ServiceLocationFormData setAgencyNumbers(List<String> agencyNumbers) {
        this.agencyNumbers = agencyNumbers;
        return this;
    }

    public ServiceLocationFormData setCity(String city) {
        this.city = city;
        return this;
    }

    public ServiceLocationFormData setCounty(String county) {
        this.county = county;
        return this;
    }

    public ServiceLocationFormData setCrossStreet(String crossStreet) {
        this.crossStreet = crossStreet;
        return this;
    }

    public ServiceLocationFormData setSpecialInstructions(String specialInstructions) {
        this.specialInstructions = specialInstructions;
        return this;
    }

    public ServiceLocationFormData setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public ServiceLocationFormData setLastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * Name and code are always replaced together, so a later call never leaves one from an earlier
     * state.
     */
    public ServiceLocationFormData setState(String name, String abbreviation) {
        this.stateName = name;
        this.stateCode = abbreviation;
        return this;
    }

    public ServiceLocationFormData setTimezone(String name, String id) {
        this.timezoneName = name;
        this.timezoneId = id;
        return this;
    }

    public ServiceLocationFormData setZipCode(String zipCode) {
        this.zipCode = zipCode;
        return this;
    }
}
