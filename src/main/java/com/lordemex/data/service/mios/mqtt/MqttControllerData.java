/*
 * Derives everything a controller MQTT session needs from one device id and a Configuration: the
 * client id, user name, a JSON password, topic names and the relay host URL. It also tracks which
 * relay servers have been used, so that a caller can switch to a new relay without returning to
 * one already tried, until resetConnection clears that history.
 */
package com.lordemex.data.service.mios.mqtt;

import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.PasswordControllerConnectMqtt;
import com.lordemex.data.service.mios.mqtt.models.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

class MqttControllerData {

    /**
     * Filled with pKUser, pKServerAuth, seq and generated from the decoded identity, joined by
     * underscores.
     */
    private static final String CLIENT_ID_FORMAT = "%s_%s_%s_%s";
    private static final String TOPIC_FOR_MODULE_FORMAT = "%s/%s/%s";
    private static final String CONNECTED_TOPIC = "connected";
    private static final String TOPIC_FOR_CONNECTED_FORMAT = "%s/%s";
    private final String clientId;
    private final Configuration configuration;
    /**
     * Used as a format string with the relay URL as its only argument to build the full host URL.
     */
    private final String mqttHostFormat;
    /**
     * Relays already left behind; switchServer adds the previous relay here before changing to a
     * new one.
     */
    private final List<String> triedServerUrls;
    private final String pkDevice;
    private String currentServerRelay;

    MqttControllerData(final String id, final Configuration configuration) {
        mqttHostFormat = configuration.schemaProtocols.mqttProtocol;
        pkDevice = id;
        this.configuration = configuration;
        clientId = createClientId();
        triedServerUrls = new ArrayList<>();
    }

    /**
     * A relay is accepted only if it is non-empty, differs from the current one and was never
     * tried; a null URL formats to null and is refused.
     */
    private boolean canSwitchServer(String url, final boolean needsFormat) {
        if (needsFormat) {
            url = formatRelayServer(url);
        }
        return !TextUtils.isEmpty(url) && !TextUtils.equals(url, currentServerRelay) && !triedServerUrls.contains(url);
    }

    private String createClientId() {
        return String.format(Locale.getDefault(), CLIENT_ID_FORMAT, configuration.identityConfiguration.identityDecoded.pKUser, configuration.identityConfiguration.identityDecoded.pKServerAuth, configuration.identityConfiguration.identityDecoded.seq, configuration.identityConfiguration.identityDecoded.generated);
    }

    private String formatRelayServer(final String url) {
        return url == null ? null : String.format(mqttHostFormat, url);
    }

    String getClientId() {
        return clientId;
    }

    String getCurrentServerUrl() {
        return currentServerRelay;
    }

    /**
     * Serializes the identity and its signature to JSON as the password; if Jackson fails, the
     * result is an empty array.
     */
    public char[] getPassword() {
        PasswordControllerConnectMqtt passwordControllerConnectMqtt = new PasswordControllerConnectMqtt();
        passwordControllerConnectMqtt.identity = configuration.identityConfiguration.identity;
        passwordControllerConnectMqtt.identitySignature = configuration.identityConfiguration.identitySignature;

        String password;
        try {
            password = new ObjectMapper().writeValueAsString(passwordControllerConnectMqtt);
        } catch (JsonProcessingException e) {
            password = "";
            Timber.e("Bad Password Creation error " + e.getMessage());
        }
        return password.toCharArray();
    }

    public String getPkDevice() {
        return pkDevice;
    }

    String getTopicForConnectPublish() {
        return String.format(TOPIC_FOR_CONNECTED_FORMAT, clientId, CONNECTED_TOPIC);
    }

    String getTopicForConnectedListen() {
        return String.format(TOPIC_FOR_CONNECTED_FORMAT, pkDevice, CONNECTED_TOPIC);
    }

    String getTopicForModule(final Module module) {
        return String.format(TOPIC_FOR_MODULE_FORMAT, pkDevice, clientId, module.toValue());
    }

    String getUserName() {
        return configuration.identityConfiguration.identityDecoded.username;
    }

    void resetConnection() {
        currentServerRelay = null;
        triedServerUrls.clear();
    }

    /**
     * Example: starting empty, switchServer("r1") sets current to the formatted r1;
     * switchServer("r2") moves it into the tried list and makes r2 current; switchServer("r1")
     * then returns false and changes nothing.
     */
    boolean switchServer(final String url) {
        final String relayServer = formatRelayServer(url);
        // false is passed because relayServer is already formatted, so formatting it again is
        // skipped.
        final boolean canSwitch = canSwitchServer(relayServer, false);
        if (canSwitch) {
            if (!TextUtils.isEmpty(currentServerRelay)) {
                triedServerUrls.add(currentServerRelay);
            }
            currentServerRelay = relayServer;
        }
        return canSwitch;
    }

    /**
     * Takes a raw URL and formats it before checking, unlike the two-argument overload that
     * switchServer uses.
     */
    boolean canSwitchServer(String url) {
        return canSwitchServer(url, true);
    }
}
