package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Links the numeric response codes to constants in both directions. Each constant keeps its number
 * in num, and namesMap holds the same numbers for lookup. fromValue handles reading and toValue
 * handles writing through Jackson.
 */
public enum ResponseCode {
	RESP_OK(200),
	RESP_INIT_OK(201),
	RESP_EXIT_OK(202),
	RESP_JOB_CREATED(300),
	RESP_REQ_NOT_ACCEPTED(400),
	RESP_INVALID_ARGUMENTS(401),
	RESP_NOT_IMPLEMENTED(402),
	RESP_RESOURCE_BUSY(403),
	RESP_RESOURCE_NOT_FOUND(404),
	RESP_FAIL(405),
	RESP_REQ_NOT_RECOGNIZED(500),
	RESP_CLIENT_NOT_FOUND(501);

	private static Map<Integer, ResponseCode> namesMap = new HashMap<Integer, ResponseCode>(12);

	/**
	 * Must match this constant's key in namesMap: getNum returns this field directly, while
	 * toValue reads the map, so a mismatch would make the two disagree.
	 */
	private int num;

	static {
		namesMap.put(200, RESP_OK);
		namesMap.put(201, RESP_INIT_OK);
		namesMap.put(202, RESP_EXIT_OK);
		namesMap.put(300, RESP_JOB_CREATED);
		namesMap.put(400, RESP_REQ_NOT_ACCEPTED);
		namesMap.put(401, RESP_INVALID_ARGUMENTS);
		namesMap.put(402, RESP_NOT_IMPLEMENTED);
		namesMap.put(403, RESP_RESOURCE_BUSY);
		namesMap.put(404, RESP_RESOURCE_NOT_FOUND);
		namesMap.put(405, RESP_FAIL);
		namesMap.put(500, RESP_REQ_NOT_RECOGNIZED);
		namesMap.put(501, RESP_CLIENT_NOT_FOUND);
	}

	ResponseCode(int num) {
		this.num = num;
	}

	@JsonCreator
	public static ResponseCode fromValue(int value) {
		// The int is boxed for the lookup, so an unknown code such as 999 returns null.
		return namesMap.get(value);
	}

	public int getNum() {
		return num;
	}

	@JsonValue
	public Integer toValue() {
		// Scans the map for this constant's key; for example RESP_FAIL gives 405.
		for (Map.Entry<Integer, ResponseCode> entry : namesMap.entrySet()) {
			if (entry.getValue() == this)
				return entry.getKey();
		}

		return null;
	}
}
