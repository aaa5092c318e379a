/*
 * Process-wide store of set-up sensors keyed by house id, plus a panel flag, backed by the
 * Persister under Keys.Sensors. get lazily creates the shared instance under the class lock, and
 * the constructor reloads saved JSON into the in-memory map. setSensorAsSet and setPanelAsSet
 * change only memory until persistSensors runs, while removeSetSensors saves on its own.
 */
package com.lordemex.data.service.nortek.models.walkTest;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.application.Injection;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the sensors that were set up, grouped by house id, and persists them.
 */
public class SensorsSetup {

	private static SensorsSetup instance = null;

	/**
	 * Field initializers run before the constructor body, so the persister exists when
	 * restoreFromPersistance is called.
	 */
	private Persister persister = Injection.providePersister();

	private	HashMap<String, List<SensorSetup>> sensors = new HashMap<String, List<SensorSetup>>();

	private	boolean isPanelSet = false;

	/**
	 * Calling this directly creates a separate copy loaded from storage, independent of the
	 * instance from get.
	 */
	public SensorsSetup () {
		restoreFromPersistance();
	}

	public static synchronized SensorsSetup get() {
		if (instance == null) {
			instance = new SensorsSetup();
		}

		return instance;
	}

	/**
	 * With nothing stored, the map stays empty and isPanelSet stays false; an IOException from
	 * parsing is rethrown unchecked.
	 */
	private void restoreFromPersistance() {
		try {
			String raw = persister.get(Persister.Keys.Sensors);
			if (raw == null) {
				return;
			}
			Persist p = Json.get().fromJson(raw, Persist.class);

			isPanelSet = p.isPanelSet;

			for (Map.Entry<String, List<SensorSetup.Persist>> entry : p.sensors.entrySet()) {

				List<SensorSetup> sensorsById = new ArrayList<>();
				for (SensorSetup.Persist sensorPersist : entry.getValue()) {
					sensorsById.add(new SensorSetup(sensorPersist));
				}

				sensors.put(entry.getKey(), sensorsById);
			}

		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

    /**
     * Returns the first sensor whose id matches (TextUtils.equals accepts nulls), or null when the
     * house or id is unknown.
     */
    public SensorSetup getSensor(String houseId, String id) {
		if (sensors.containsKey(houseId)) {
			for(SensorSetup sensorsSetUp : sensors.get(houseId)) {
				if (TextUtils.equals(sensorsSetUp.getId(), id)) {
					return sensorsSetUp;
				}
			}
		}
        return null;
    }

	/**
	 * Builds a fresh list each call and gives an empty one for an unknown house.
	 */
	public List<String> getSensorsIds(String houseId) {
		if (sensors.containsKey(houseId)) {
			List<String> result = new ArrayList<>();
			for(SensorSetup sensorsSetUp : sensors.get(houseId)) {
				result.add(sensorsSetUp.getId());
			}

			return result;
		}

		return new ArrayList<>();
	}

	public boolean isPanelSet() {
		return isPanelSet;
	}

	/**
	 * Rewrites the whole map and panel flag as one JSON value each call.
	 */
	public void persistSensors() {
		Persist p = new Persist(sensors, isPanelSet);
		try {
			persister.set(Persister.Keys.Sensors, Json.get().toJson(p));
		} catch (JsonProcessingException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Saves only when the house was present.
	 */
	public void removeSetSensors(String houseId) {
		if (sensors.containsKey(houseId)) {
			sensors.remove(houseId);
			persistSensors();
		}
	}

    public void setPanelAsSet(boolean isPanelSet) {
        this.isPanelSet = isPanelSet;
    }

    /**
     * Appends without checking for an existing id, so adding the same sensor twice stores two
     * entries.
     */
    public void setSensorAsSet(SensorSetup sensor, String houseId) {
		if (sensors.containsKey(houseId)) {
			sensors.get(houseId).add(sensor);
		} else {
			List<SensorSetup> housesSetSensors = new ArrayList<>();
			housesSetSensors.add(sensor);

			sensors.put(houseId, housesSetSensors);
		}
    }

	public static class Persist {
		@JsonProperty("sensors") public	Map<String, List<SensorSetup.Persist>> sensors = new HashMap<>();
		@JsonProperty("isPanelSet") public	boolean isPanelSet;

		public Persist() {}

		/**
		 * Converts each house's list into SensorSetup.Persist snapshots, keeping the same house
		 * keys.
		 */
		public Persist(	Map<String, List<SensorSetup>> sensors, boolean isPanelSet) {
			for (Map.Entry<String, List<SensorSetup>> entry : sensors.entrySet()) {
				List<SensorSetup.Persist> sensorsPersist = new ArrayList<>();

				for (SensorSetup sensorSetup : entry.getValue()) {
					sensorsPersist.add(new SensorSetup.Persist(sensorSetup));
				}

				this.sensors.put(entry.getKey(), sensorsPersist);
			}

			this.isPanelSet = isPanelSet;
		}

	}
}
