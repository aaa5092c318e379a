/*
 * ArrayList of Parameter objects; the annotation tells Jackson to skip unknown JSON properties
 * instead of failing on them.
 */
package com.prilenia.model.devices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.icons.Parameter;

import java.util.ArrayList;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ParametersList extends ArrayList<Parameter> {
    // No added code.
}
