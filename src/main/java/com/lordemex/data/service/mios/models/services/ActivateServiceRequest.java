/*
 * Builds the JSON body that activates monitoring. A Request wraps a list of Address sites, and
 * each site carries its location, a time zone id, its agencies and its contacts. AddressBuilder
 * fills one Address through chained setters, while Agency and Contact are fixed values set in
 * their constructors. No class here sets a JsonInclude rule, unlike the Contact of the edit
 * request.
 */
package com.lordemex.data.service.mios.models.services;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Activates the monitoring service for the sites given: where the controller is, who to call and
 * which emergency agencies serve the place.
 */
public class ActivateServiceRequest {

    /**
     * The top-level body; the sites list is stored as given, so changes made to that list after
     * construction still show up when the request is serialized.
     */
    public static class Request {
        @JsonProperty("sites")
        public final List<Address> sites;

        public Request(List<Address> sites) {
            this.sites = sites;
        }
    }

    /**
     * One site to activate, with public mutable fields that can be set directly or through
     * AddressBuilder.
     */
    public static class Address {
        @JsonProperty("PK_Device")
        public String pkDevice;

        @JsonProperty("siteName")
        public String siteName;

        @JsonProperty("address1")
        public String address1;

        @JsonProperty("address2")
        public String address2;

        @JsonProperty("city")
        public String city;

        @JsonProperty("county")
        public String county;

        @JsonProperty("state")
        public String state;

        @JsonProperty("postalCode")
        public String postalCode;

        @JsonProperty("crossStreet")
        public String crossStreet;

        @JsonProperty("directions")
        public String directions;

        /**
         * Held as a String although Timezone.timezoneNum is an int, so a time zone's id has to be
         * turned into text before it is set here.
         */
        @JsonProperty("timezoneNum")
        public String timezoneNum;

        /**
         * Each entry carries only an agency number, which has the same JSON key as
         * AgencyDetails.agencyNum from the agencies lookup.
         */
        @JsonProperty("agencies")
        public List<Agency> agencies;

        @JsonProperty("contacts")
        public List<Contact> contacts;
    }

    public static class AddressBuilder {
        /**
         * Every setter writes into this one instance, and createAddress hands it out without a
         * copy. Setters called after createAddress therefore change the Address already returned,
         * and calling createAddress twice on one builder returns the same object.
         */
        private final Address address = new Address();

        public AddressBuilder setPkDevice(String pkDevice) {
            address.pkDevice = pkDevice;
            return this;
        }

        public AddressBuilder setSiteName(String siteName) {
            address.siteName = siteName;
            return this;
        }

        public AddressBuilder setAddress1(String address1) {
            address.address1 = address1;
            return this;
        }

        public AddressBuilder setAddress2(String address2) {
            address.address2 = address2;
            return this;
        }

        public AddressBuilder setCity(String city) {
            address.city = city;
            return this;
        }

        public AddressBuilder setCounty(String county) {
            address.county = county;
            return this;
        }

        public AddressBuilder setState(String state) {
            address.state = state;
            return this;
        }

        public AddressBuilder setPostalCode(String postalCode) {
            address.postalCode = postalCode;
            return this;
        }

        public AddressBuilder setCrossStreet(String crossStreet) {
            address.crossStreet = crossStreet;
            return this;
        }

        public AddressBuilder setDirections(String directions) {
            address.directions = directions;
            return this;
        }

        public AddressBuilder setTimezoneNum(String timezoneNum) {
            address.timezoneNum = timezoneNum;
            return this;
        }

        public AddressBuilder setAgencies(List<Agency> agencies) {
            address.agencies = agencies;
            return this;
        }

        public AddressBuilder setContacts(List<Contact> contacts) {
            address.contacts = contacts;
            return this;
        }

        public Address createAddress() {
            return address;
        }
    }

    /**
     * Wraps one agency number for a site's agencies array; a number taken from
     * AgencyDetails.agencyNum can be passed straight in.
     */
    public static class Agency {
        @JsonProperty("agencyNum")
        public final String agencyNum;

        public Agency(String agencyNum) {
            this.agencyNum = agencyNum;
        }
    }

    /**
     * An emergency contact for a new site; unlike the edit request's Contact it has no contactNum
     * and no NON_NULL rule, so each of its four keys is written even when its value is null.
     */
    public static class Contact {
        @JsonProperty("firstName")
        public final String firstName;

        @JsonProperty("lastName")
        public final String lastName;

        @JsonProperty("phone")
        public final String phone;

        @JsonProperty("passCode")
        public final String passCode;

        public Contact(String firstName, String lastName, String phone, String passCode) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            this.passCode = passCode;
        }
    }
}
