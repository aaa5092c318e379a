package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Jackson target for an access-token response: the JSON key access_token fills accesToken and
 * expires_in fills expiresIn, using the no-argument constructor and the setters.
 */
public class LinkedinAccessTokenResponse {
	@JsonProperty("access_token")
	private String accesToken;
	@JsonProperty("expires_in")
	private long expiresIn;

	public LinkedinAccessTokenResponse() {
	}

	public String getAccesToken() {
		return accesToken;
	}

	public long getExpiresIn() {
		return expiresIn;
	}

	public void setAccesToken(String accesToken) {
		this.accesToken = accesToken;
	}

	public void setExpiresIn(long expiresIn) {
		this.expiresIn = expiresIn;
	}
}
