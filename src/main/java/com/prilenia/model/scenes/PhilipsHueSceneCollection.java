/*
 * String-keyed map of PhilipsHueScene objects; Jackson skips unknown properties when reading it.
 */
package com.prilenia.model.scenes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.HashMap;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PhilipsHueSceneCollection extends HashMap<String, PhilipsHueScene> {
}
