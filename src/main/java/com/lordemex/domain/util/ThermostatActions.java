/*
 * Constants for thermostat scene actions: identifiers built by HttpActionData.buildIdentifier from
 * a service id and an action name, plus a set of device type strings.
 */
package com.lordemex.domain.util;

import com.lordemex.data.service.mios.models.controller.userdata.http.scene.HttpActionData;

import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

public final class ThermostatActions {
    public static final String SET_COOL_SETPOINT_ACTION = HttpActionData.buildIdentifier("urn:upnp-org:serviceId:TemperatureSetpoint1_Cool", "SetCurrentSetpoint");
    public static final String SET_HEAT_SETPOINT_ACTION = HttpActionData.buildIdentifier("urn:upnp-org:serviceId:TemperatureSetpoint1_Heat", "SetCurrentSetpoint");
    public static final String SET_MODE_TARGET_ACTION = HttpActionData.buildIdentifier("urn:upnp-org:serviceId:HVAC_UserOperatingMode1", "SetModeTarget");
    /**
     * The set holds strings, so a lookup must pass the type as text. The TreeSet keeps the strings
     * in lexical order.
     */
    public static final Set<String> blockedDeviceTypes = new TreeSet<>(Arrays.asList("1046", "1048"));
}
