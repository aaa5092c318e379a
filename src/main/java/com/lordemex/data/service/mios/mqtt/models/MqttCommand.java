package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.lordemex.data.service.mios.models.controller.Command;

import java.util.HashMap;
import java.util.Map;

/**
 * Groups the command model types. MqttRequestBuilder gathers fields and create builds a Request,
 * which passes deviceId, service, action and params to Command.Request and keeps sceneId,
 * requestType, module and rawData itself. Response is bound to the req_id, code, type, data and
 * module JSON keys.
 */
public class MqttCommand {
	public static class Response {
		@JsonProperty("req_id")
		public long reqId;

		@JsonProperty("code")
		public ResponseCode code;

		@JsonProperty("type")
		public RequestType type;

		@JsonProperty("data")
		public ObjectNode data;

		@JsonProperty("module")
		public String module;

		public Response(long reqId, ResponseCode code, RequestType type, ObjectNode data, String module) {
			this.reqId = reqId;
			this.code = code;
			this.type = type;
			this.data = data;
			this.module = module;
		}

		@Override
		public String toString() {
			return "Response{" +
			       "reqId=" + reqId +
			       ", code=" + code +
			       ", type=" + type +
			       ", data=" + data +
			       ", module='" + module + '\'' +
			       '}';
		}
	}

	public static class MqttRequestBuilder {

		private String action;
		private long deviceId;
		private Module module;
		/**
		 * setParam creates this map on first use. After setParams, it adds into the caller's map
		 * instead.
		 */
		private Map<String, Object> params;
		private Object rawData;
		private RequestType requestType;
		/**
		 * Boxed so it stays null unless setSceneId is called.
		 */
		private Long sceneId;
		private String service;

		/**
		 * deviceId is 0 if it was never set or if every string given to setDeviceId(String) failed
		 * to parse.
		 */
		public Request create() {
			return new Request(deviceId, service, action, params, sceneId, requestType, module, rawData);
		}

		public MqttRequestBuilder setAction(String action) {
			this.action = action;
			return this;
		}

		public MqttRequestBuilder setDeviceId(long deviceId) {
			this.deviceId = deviceId;
			return this;
		}

		public MqttRequestBuilder setModule(Module module) {
			this.module = module;
			return this;
		}

		public MqttRequestBuilder setParam(String name, Object value) {
			if (params == null) {
				params = new HashMap<>();
			}

			params.put(name, value);

			return this;
		}

		public MqttRequestBuilder setParams(Map<String, Object> params) {
			this.params = params;
			return this;
		}

		public MqttRequestBuilder setRawData(Object rawData) {
			this.rawData = rawData;
			return this;
		}

		public MqttRequestBuilder setRequestType(RequestType requestType) {
			this.requestType = requestType;
			return this;
		}

		public MqttRequestBuilder setSceneId(long sceneId) {
			this.sceneId = sceneId;
			return this;
		}

		public MqttRequestBuilder setService(String service) {
			this.service = service;
			return this;
		}

		/**
		 * On a non-numeric string, including null, which Long.parseLong also rejects, the stack
		 * trace is printed and the earlier deviceId is kept; for example "abc" leaves 0.
		 */
		public MqttRequestBuilder setDeviceId(String deviceIdString) {
			try {
				deviceId = Long.parseLong(deviceIdString);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return this;
		}
	}

	public static class Request extends Command.Request {
		public final Long sceneId;
		public final RequestType requestType;
		public final Module module;
		public final Object rawData;

		public Request(long deviceId, String service, String action, Map<String, Object> params, Long sceneId, RequestType requestType, Module module, Object rawData) {
			super(deviceId, service, action, params);
			this.sceneId = sceneId;
			this.requestType = requestType;
			this.module = module;
			this.rawData = rawData;
		}
	}
}
