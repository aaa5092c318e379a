/*
 * Immutable MQTT connection settings, built by setting fields on the nested Builder and then
 * calling createMqttConnectionData, which passes them to the private constructor. The password
 * array is stored by reference at each step, so later changes to the caller's array show through.
 * equals and hashCode cover serverUrl, clientId, username, password contents and lastWillTopic,
 * but not lastWill, so two instances that differ only in lastWill are equal.
 */
package com.lordemex.data.service.mios.mqtt.connection;

import java.util.Arrays;
import java.util.Objects;

public final class MqttWrapperData {
	public final String serverUrl;
	public final String clientId;
	public final String username;
	/**
	 * Same array instance that was handed to Builder.setPassword; equality uses Arrays.equals on
	 * its contents, not identity.
	 */
	public final char[] password;
	public final String lastWillTopic;
	/**
	 * Left out of equals and hashCode; stays 0 unless setLastWill is called.
	 */
	public final int lastWill;


	public static class Builder {
		private String serverUrl;
		private String clientId;
		private String username;
		private char[] password;
		private String lastWillTopic;
		private int lastWill;


		/**
		 * No checks here: unset strings and password stay null and lastWill stays 0.
		 */
		public MqttWrapperData createMqttConnectionData() {
			return new MqttWrapperData(serverUrl, clientId, username, password, lastWillTopic, lastWill);
		}

		public Builder setClientId(String clientId) {
			this.clientId = clientId;
			return this;
		}

		public Builder setLastWill(int lastWill) {
			this.lastWill = lastWill;
			return this;
		}

		public Builder setLastWillTopic(String lastWillTopic) {
			this.lastWillTopic = lastWillTopic;
			return this;
		}

		public Builder setPassword(char[] password) {
			this.password = password;
			return this;
		}

		public Builder setServerUrl(String serverUrl) {
			this.serverUrl = serverUrl;
			return this;
		}

		public Builder setUsername(String username) {
			this.username = username;
			return this;
		}
	}


	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if ((o == null) || (getClass() != o.getClass())) return false;

		MqttWrapperData other = (MqttWrapperData) o;

		return Objects.equals(serverUrl, other.serverUrl) &&
		       Objects.equals(clientId, other.clientId) &&
		       Objects.equals(username, other.username) &&
		       Arrays.equals(password, other.password) &&
		       Objects.equals(lastWillTopic, other.lastWillTopic);
	}

	@Override
	public int hashCode() {
		// Each field is folded in with the usual 31 multiplier, and null fields contribute 0.
		int result = (serverUrl != null ? serverUrl.hashCode() : 0);
		result = 31 * result + (clientId != null ? clientId.hashCode() : 0);
		result = 31 * result + (username != null ? username.hashCode() : 0);
		// Arrays.hashCode pairs with Arrays.equals in equals, so two arrays with the same chars
		// give the same hash.
		result = 31 * result + (password != null ? Arrays.hashCode(password) : 0);
		result = 31 * result + (lastWillTopic != null ? lastWillTopic.hashCode() : 0);
		return result;
	}

	private MqttWrapperData(String serverUrl, String clientId, String username, char[] password, String lastWillTopic,
	                        int lastWill) {
		this.serverUrl = serverUrl;
		this.clientId = clientId;
		this.username = username;
		this.password = password;
		this.lastWillTopic = lastWillTopic;
		this.lastWill = lastWill;
	}
}
