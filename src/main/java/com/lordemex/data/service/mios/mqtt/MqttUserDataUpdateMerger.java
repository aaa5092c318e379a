/*
 * Maintains a local JSON copy of the user data by applying path-based updates from each MQTT
 * message. updateLocalCopyOfUserData parses a message into MqttUpdate, applies its updates in
 * order to the stored tree, and seeds a new tree when none exists yet. Apart from whole-tree
 * replacement, the returned node is the same stored instance, mutated in place.
 */
package com.lordemex.data.service.mios.mqtt;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUpdate;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;

class MqttUserDataUpdateMerger {
    private ObjectNode rawUserData;

    /**
     * Used only for seeding: each path becomes a literal top-level key, without splitting on '|';
     * for a first message with path "devices" the tree becomes {"devices": update}.
     */
    private static ObjectNode initUserData(MqttUpdate mqttUpdate) throws IOException {
        ObjectNode objectNode = JsonNodeFactory.instance.objectNode();
        for (MqttUpdate.PathUpdate pathUpdate : mqttUpdate.updates) {
            String path = pathUpdate.path;
            objectNode.set(path, pathUpdate.update);
        }
        return objectNode;
    }

    private static ObjectNode updateUserData(ObjectNode userData, MqttUpdate mqttUpdate) {
        ArrayList<MqttUpdate.PathUpdate> updates = mqttUpdate.updates;
        if (updates != null) {
            for (MqttUpdate.PathUpdate pathUpdate : updates) {
                String path = pathUpdate.path;

                // This is full userdata replacement update
                if ("".equals(path)) {
                    // An empty path swaps in the update as the whole tree; later updates in the
                    // same message apply to that new tree.
                    userData = pathUpdate.update;
                    continue;
                }

                // Without a tree, non-empty path updates are skipped; the caller seeds the tree
                // afterwards.
                if (userData != null) {
                    // For "devices|5|name", deepLevel is 2: the loop walks devices, then 5,
                    // creating empty objects for missing levels, and name is set on the last one.
                    String[] pathPieces = path.split("[|]");
                    // Traverse the object in order to find the node to be replaced
                    int deepLevel = pathPieces.length - 1;
                    int currentLevel = 0;
                    String lastPieceKey = pathPieces[deepLevel];
                    ObjectNode currentItem = userData;
                    while (currentLevel < deepLevel && currentItem != null) {
                        String pathPiece = pathPieces[currentLevel];

                        JsonNode childNode = currentItem.get(pathPiece);
                        // An existing non-object at an intermediate level drops this update and
                        // leaves the tree as it was.
                        if (childNode != null && !childNode.isObject()) {
                            currentItem = null;
                            break;
                        }
                        ObjectNode fieldValue = (ObjectNode) childNode;
                        if (fieldValue == null) {
                            fieldValue = Json.get().getMapper().createObjectNode();
                            currentItem.set(pathPiece, fieldValue);
                        }
                        currentItem = fieldValue;
                        currentLevel += 1;
                    }
                    if (currentItem != null) {
                        // Replace the current node with its updated value
                        currentItem.set(lastPieceKey, pathUpdate.update);
                    }
                }
            }
        }
        return userData;
    }

    ObjectNode updateLocalCopyOfUserData(String message) {
        try {
            // A message that fails to parse is logged and leaves the stored tree unchanged.
            MqttUpdate mqttUpdate = Json.get().fromJson(message, MqttUpdate.class);

            rawUserData = updateUserData(rawUserData, mqttUpdate);
            if (rawUserData == null && mqttUpdate.updates != null) {
                rawUserData = initUserData(mqttUpdate);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rawUserData;
    }
}
