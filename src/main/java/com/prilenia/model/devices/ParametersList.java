package com.prilenia.model.devices;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Jackson skips unknown properties here instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ParametersList extends ArrayList<Parameters> {
    // No added code.
}
