package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

/**
 * A reply whose data is a JSON value (an object for commands and init).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Response extends BaseResponse {

	@JsonProperty("data")
	public JsonNode data;

	public Response() {
	}
}
