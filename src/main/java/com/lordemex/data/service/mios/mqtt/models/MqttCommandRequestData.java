package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class MqttCommandRequestData {
	public static class Builder {
		private long deviceId;
		private String deviceIdString;
		private String action;
		private Long scene;
		private String service;
		private ArrayList<Parameter> params = new ArrayList<>();

		/**
		 * @return a Ready to use object
		 */
		public MqttCommandRequestData build() {
			// A parseable string id wins over the numeric one. For example, setDeviceId(5) with
			// setDeviceId("12") gives 12, while "abc" gives 5.
			long id = deviceId;
			if (deviceIdString != null) {
				try {
					id = Long.parseLong(deviceIdString);
				} catch (NumberFormatException exception) {
					// not a number: keep the numeric device id
				}
			}

			return new MqttCommandRequestData(id, scene, service, action, params);
		}

		/**
		 * the action name to execute on the device
		 *
		 * @param action
		 * @return builder
		 */
		public Builder setAction(String action) {
			this.action = action;
			return this;
		}

		/**
		 * the device id
		 */
		public Builder setDeviceId(long deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		/**
		 * Add a parameter (or change a parameter)
		 *
		 * @param name  the parameter name
		 * @param value the parameter value
		 * @return builder
		 */
		public Builder setParam(String name, Object value) {
			// The linear search keeps names unique in the list. name must not be null, since
			// equals is called on it.
			for (Parameter param : params) {
				//if the name parameter already exist then change the value
				if (name.equals(param.name)) {
					param.changeValue(value);
					return this;
				}
			}
			//else, add the parameter
			params.add(new Parameter(name, value));
			return this;
		}

		/**
		 * Replaces the list. Later setParam calls add to and change the list that was passed in.
		 */
		public Builder setParams(ArrayList<Parameter> params) {
			this.params = params;
			return this;
		}

		/**
		 * null by default
		 */
		public Builder setScene(Long scene) {
			this.scene = scene;
			return this;
		}

		/**
		 * The service to use
		 */
		public Builder setService(String service) {
			this.service = service;
			return this;
		}

		/**
		 * Sets the id as a string; it is parsed on build and, if it is not a number,
		 * the id set with {@link #setDeviceId(long)} is used instead.
		 */
		public Builder setDeviceId(String longNumber) {
			deviceIdString = longNumber;
			return this;
		}
	}

	/**
	 * One entry of params, serialized as name, type and value. type always follows value because
	 * changeValue recomputes it.
	 */
	public static class Parameter {
		public static final String TYPE_BOOLEAN = "bool";
		private static final String TYPE_INTEGER = "integer";
		public static final String TYPE_STRING = "string";
		@JsonProperty("name")
		public String name;

		@JsonProperty("type")
		public String type;

		@JsonProperty("value")
		public Object value;

		public Parameter(String name, Object value) {
			this.name = name;
			changeValue(value);
		}

		public void changeValue(Object value) {
			this.value = value;
			computeType();
		}

		public void computeType() {
			// Anything that is not a Boolean or String, including null and other objects, is
			// tagged as integer.
			type = TYPE_INTEGER;

			if (value instanceof Boolean) {
				type = TYPE_BOOLEAN;
			} else if (value instanceof Number) {
				type = TYPE_INTEGER;
			} else if (value instanceof String) {
				type = TYPE_STRING;
			}
		}
	}

	@JsonProperty("device_id")
	public long deviceId;

	@JsonProperty("scene_id")
	public Long sceneId;

	@JsonProperty("service")
	public String service;

	@JsonProperty("action")
	public String action;

	@JsonProperty("params")
	public ArrayList<Parameter> params = new ArrayList<>();

	/**
	 * params is stored as passed, so the builder and this object share the same list.
	 */
	public MqttCommandRequestData(long deviceId, Long sceneId, String service, String action, ArrayList<Parameter> params) {
		this.deviceId = deviceId;
		this.sceneId = sceneId;
		this.service = service;
		this.action = action;
		this.params = params;
	}
}
