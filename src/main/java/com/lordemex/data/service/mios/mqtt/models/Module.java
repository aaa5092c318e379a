package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

/**
 * Links each module's short wire name to a constant, for example "ud" to USER_DATA. Jackson calls
 * fromValue when reading and toValue when writing, and both read the namesMap filled once in the
 * static block.
 */
public enum Module {
	USER_DATA,
	STATIC_DATA,
	JOBS,
	DEVICES,
	IN,
	OUT,
	ALIVE,
	SCENES,
	TRIGGERS,
	PELLA_DEVICES;

	private static Map<String, Module> namesMap = new HashMap<String, Module>(3);

	static {
		namesMap.put("ud", USER_DATA);
		namesMap.put("staticdata", STATIC_DATA);
		namesMap.put("jobs", JOBS);
		namesMap.put("devices", DEVICES);
		namesMap.put("in", IN);
		namesMap.put("out", OUT);
		namesMap.put("alive", ALIVE);
		namesMap.put("scenes", SCENES);
		namesMap.put("triggers", TRIGGERS);
		namesMap.put("pelladevices", PELLA_DEVICES);
	}

	@JsonCreator
	public static Module fromValue(String value) {
		// An unknown or null name returns null instead of throwing, so the field ends up null.
		return namesMap.get(value);
	}

	@JsonValue
	public String toValue() {
		// Linear scan over the ten entries that returns the key whose value is this constant; null
		// only if a constant has no entry.
		for (Map.Entry<String, Module> entry : namesMap.entrySet()) {
			if (entry.getValue() == this)
				return entry.getKey();
		}

		return null;
	}
}
