package com.lordemex.data.service.mios.mqtt.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Generic JSON envelope carrying req_id, type, module and an arbitrary data payload. The Builder
 * takes the payload in its constructor, can replace it with setData, and create passes all four
 * fields to the public constructor.
 */
public class MqttCommandRequest<T> {


	public static class Builder<T> {
		private long reqId;
		/**
		 * Defaults used when the setters are not called: type EXEC, module DEVICES, and reqId 0.
		 */
		private RequestType type = RequestType.EXEC;
		private Module module = Module.DEVICES;
		private T data;

		public Builder(T data){
			this.data = data;
		}

		public MqttCommandRequest<T> create() {
			return new MqttCommandRequest<T>(reqId, type, module, data);
		}

		public Builder<T> setData(T data) {
			this.data = data;
			return this;
		}

		public Builder<T> setModule(Module module) {
			this.module = module;
			return this;
		}

		public Builder<T> setReqId(long reqId) {
			this.reqId = reqId;
			return this;
		}

		public Builder<T> setType(RequestType type) {
			this.type = type;
			return this;
		}
	}

	@JsonProperty("req_id")
	public final long reqId;

	@JsonProperty("type")
	public final RequestType type;

	@JsonProperty("module")
	public final Module module;

	@JsonProperty("data")
	public final T data;

	public MqttCommandRequest(long reqId, RequestType type, Module module, T data) {
		this.reqId = reqId;
		this.type = type;
		this.module = module;
		this.data = data;
	}
}
