package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A reply to a static file request: data is the file contents in Base64.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StaticStringResponse extends BaseResponse {

	@JsonProperty("data")
	public String data;

	public StaticStringResponse() {
	}
}
