package com.lordemex.data.service.mios.http.controller.userdata;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpStatusUpdate;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.utils.Json;

import java.io.IOException;

/**
 * Turns the controller's long polling replies (the user data and the status) into their models.
 */
class HttpUserDataParser {

    private final DataDecoder<HttpUserData> userDataDecoder;

    HttpUserDataParser(DataDecoder<HttpUserData> userDataDecoder) {
        this.userDataDecoder = userDataDecoder;
    }

    /**
     * A reply that is not a JSON object fails with an IOException.
     */
    HttpStatusUpdate parseStatusData(String statusJSON) throws IOException {
        return Json.get().fromJson(statusJSON, HttpStatusUpdate.class);
    }

    HttpUserData parseUserData(String userDataJSON) throws IOException {
        JsonNode userData = Json.get().getMapper().readTree(userDataJSON);
        if (!(userData instanceof ObjectNode)) {
            throw new IOException("User data is not a JSON object");
        }
        return userDataDecoder.decode((ObjectNode) userData);
    }
}
