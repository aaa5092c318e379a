/*
 * Holds one controller user as read by Jackson through the annotated constructor. id is boxed and
 * may be null, while level is a primitive int.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user of the controller ("users" of the user data: {"id":..,"Name":..,"Level":..}).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {

    public final Integer id;
    public final String name;
    public final int level;

    @JsonCreator
    public User(@JsonProperty("id") Integer id,
                @JsonProperty("Name") String name,
                @JsonProperty("Level") int level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }
}
