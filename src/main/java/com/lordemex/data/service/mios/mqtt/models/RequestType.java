package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Links each request-type string to a constant for Jackson. Every key is exactly the constant's
 * name, so "GET" reads to GET and GET writes back as "GET".
 */
public enum RequestType {
	INIT,
	EXIT,
	POST,
	GET,
	LIST,
	DEL,
	PUT,
	EXEC;

	private static Map<String, RequestType> namesMap = new HashMap<String, RequestType>(7);

	static {
		namesMap.put("INIT", INIT);
		namesMap.put("EXIT", EXIT);
		namesMap.put("POST", POST);
		namesMap.put("GET", GET);
		namesMap.put("LIST", LIST);
		namesMap.put("DEL", DEL);
		namesMap.put("PUT", PUT);
		namesMap.put("EXEC", EXEC);

	}

	@JsonCreator
	public static RequestType fromValue(String value) {
		// Lookup is case-sensitive: "get" or an unknown name returns null.
		return namesMap.get(value);
	}

	@JsonValue
	public String toValue() {
		// Scans the map for this constant and returns its key.
		for (Map.Entry<String, RequestType> entry : namesMap.entrySet()) {
			if (entry.getValue() == this)
				return entry.getKey();
		}

		return null;
	}
}
