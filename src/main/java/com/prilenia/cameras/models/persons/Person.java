package com.prilenia.cameras.models.persons;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A person a Netatmo camera knows, as listed in the camera's personsJSON variable. A person
 * without a username is an unknown face.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Person {
    private String personId;
    private String username;
    private String personImage;

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPersonImage() {
        return personImage;
    }

    public void setPersonImage(String personImage) {
        this.personImage = personImage;
    }
}
