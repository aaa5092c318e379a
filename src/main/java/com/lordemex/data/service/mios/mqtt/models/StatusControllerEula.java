package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson binds the JSON keys IsAccepted, PK_Eula, EulaVersion and Eula into these public fields;
 * IsAccepted is read as an int.
 */
public class StatusControllerEula {

	@JsonProperty("IsAccepted")
	public int isAccepted;

	@JsonProperty("PK_Eula")
	public String pK_Eula;

	@JsonProperty("EulaVersion")
	public String eulaVersion;

	@JsonProperty("Eula")
	public String eula;
}
