/*
 * Builds the body that edits a site's emergency contacts: a Request pairs the siteId with a list
 * of Contact values, each of which adds, changes or names a contact.
 */
package com.lordemex.data.service.mios.models.services;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Adds, changes or deletes emergency contacts of a monitored site. A contact with only contactNum
 * names an existing contact (to delete it).
 */
public class EditEmergencyContactsRequest {

    public static class Request {
        @JsonProperty("siteId")
        public final String siteId;

        /**
         * Stored as given, without a copy; an empty list sends no contact changes.
         */
        @JsonProperty("contacts")
        public final List<Contact> contacts;

        public Request(String siteId, List<Contact> contacts) {
            this.siteId = siteId;
            this.contacts = contacts;
        }
    }

    /**
     * NON_NULL drops null fields from the JSON, so a Contact built with only contactNum serializes
     * to that one key, and a new contact can leave contactNum null so that key is left out.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Contact {
        @JsonProperty("firstName")
        public final String firstName;

        @JsonProperty("lastName")
        public final String lastName;

        @JsonProperty("phone")
        public final String phone;

        @JsonProperty("passCode")
        public final String passCode;

        @JsonProperty("contactNum")
        public final String contactNum;

        public Contact(String firstName, String lastName, String phone, String passCode, String contactNum) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.phone = phone;
            this.passCode = passCode;
            this.contactNum = contactNum;
        }
    }
}
