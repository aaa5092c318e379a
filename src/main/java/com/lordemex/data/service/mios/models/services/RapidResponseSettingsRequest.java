package com.lordemex.data.service.mios.models.services;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The monitoring (rapid response) settings of the account: its monitored sites, each with its
 * emergency contacts, permit state and test mode.
 */
public class RapidResponseSettingsRequest {

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Response {
        @JsonProperty("sites")
        public List<Address> sites;

        public Response() {
            this(new ArrayList<>());
        }

        public Response(List<Address> sites) {
            this.sites = sites;
        }
    }

    /**
     * A monitored site. permitTypeRequired: 0 no permit needed, 3 a permit number is needed;
     * testMode 1 while the site is in live test mode.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Address {
        @JsonProperty("permitTypeRequired")
        public Integer permitTypeRequired;

        @JsonProperty("permitInfoAccepted")
        public Integer permitInfoAccepted;

        @JsonProperty("validPermit")
        public Integer validPermit;

        @JsonProperty("testMode")
        public Integer testMode;

        @JsonProperty("transmitterCode")
        public String transmitterCode;

        @JsonProperty("contacts")
        public List<Contact> contacts;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Contact {
        @JsonProperty("firstName")
        public String firstName;

        @JsonProperty("lastName")
        public String lastName;

        @JsonProperty("passCode")
        public String passCode;

        @JsonProperty("contactNum")
        public String contactNum;

        @JsonProperty("phoneList")
        public List<Phone> phoneList;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Phone {
        @JsonProperty("phone")
        public String phone;
    }
}
