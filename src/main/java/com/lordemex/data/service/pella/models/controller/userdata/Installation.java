package com.lordemex.data.service.pella.models.controller.userdata;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The "installation" object of a Pella controller's user data. The app keeps it with the user data
 * but reads none of its fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Installation {

    public Installation() {
    }
}
