package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The part every reply of an MQTT controller on the OUT topic has: the id of the request it
 * answers, the result code, the request type and the module. The subclasses add the data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {

	@JsonProperty("req_id")
	public long reqId;

	@JsonProperty("code")
	public ResponseCode code;

	@JsonProperty("type")
	public RequestType type;

	@JsonProperty("module")
	public String module;

	public BaseResponse() {
	}
}
