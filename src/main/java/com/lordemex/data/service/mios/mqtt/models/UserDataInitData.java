package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The data of the INIT request of the user data module: the data version and load time of the
 * user data the app holds (0 and 0 for none, so the controller sends all of it).
 */
public class UserDataInitData {

	@JsonProperty("DataVersion")
	public final long dataVersion;

	@JsonProperty("LoadTime")
	public final long loadTime;

	public UserDataInitData(long dataVersion, long loadTime) {
		this.dataVersion = dataVersion;
		this.loadTime = loadTime;
	}
}
