/*
 * Turns JSON stored in device state variables into model lists: bridge scenes from one service and
 * person records from a camera service. Both methods look up device.states by service id and then
 * by variable name, and parse the value with Jackson. Parse failures are printed rather than
 * thrown.
 */
package com.prilenia.devicehelpers;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.prilenia.cameras.models.persons.Person;
import com.prilenia.scene.dto.SceneNameDto;
import com.lordemex.data.service.mios.models.controller.userdata.device.DeviceState;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Used to deserialize JSON data associated with certain device types
 */
public final class DeviceDataParser {

    /* Philips Hue */

    public static List<SceneNameDto> parseBridgeScenes(HttpDevice device) {
        // This list is returned unchanged when the service or the variable is missing, so callers
        // get an empty list rather than null.
        List<SceneNameDto> philipsHueScenes = new ArrayList<>();

        Map<String,HttpDeviceState> variableData = device.states.get
                ("urn:micasaverde-com:serviceId:PhilipsHue1");

        if (variableData != null) {
            DeviceState bridgeScenes = variableData.get("BridgeScenes");
            if (bridgeScenes != null && bridgeScenes.value != null) {
                try {
                    // The value is a JSON object keyed by scene id. Each entry becomes a
                    // SceneNameDto whose id is its key, so {"abc":{...}} gives one scene with id
                    // "abc".
                    JSONObject jBridgeScenes = new JSONObject(bridgeScenes.value);
                    Iterator<String> keys = jBridgeScenes.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        ObjectMapper mapper = new ObjectMapper();
                        // Each entry value is turned back into a JSON string so that Jackson can
                        // read it as one object.
                        String value = jBridgeScenes.get(key).toString();
                        SceneNameDto philipsScene = mapper.readValue(value, SceneNameDto.class );
                        philipsScene.setId(key);
                        philipsHueScenes.add(philipsScene);
                    }
                } catch (Exception e) {
                    // A failure ends the loop. Scenes parsed before the bad entry stay in the list
                    // and the later ones are dropped.
                    e.printStackTrace();
                }
            }
        }

        return philipsHueScenes;
    }

    /* Netatmo Cameras */

    public static List<Person> parsePersons(HttpDevice device) {
        ObjectMapper objectMapper = new ObjectMapper();
        List<Person> allPersonsArrayList = null;

        // A missing personsJSON variable gives an empty list.
        HttpDeviceState personsState = device.states.get("urn:orangelabs-com:NetatmoCamera:Informations1").get("personsJSON");
        // The service map itself must exist, because the lookup above chains get on it. Only a
        // missing variable or value becomes an empty list.
        if (personsState == null || personsState.value == null) {
            return new ArrayList<>();
        }
        String allPersonsJson = personsState.value;
        try {
            // The whole value is read as a JSON array of Person. If an IOException occurs, the
            // method returns null instead of a list.
            allPersonsArrayList = objectMapper.readValue(allPersonsJson, TypeFactory.defaultInstance().constructCollectionType(List.class, Person.class));

        } catch (IOException e) {
            e.printStackTrace();
        }

        return allPersonsArrayList;
    }

}
