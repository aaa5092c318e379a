package com.lordemex.data.service.mios.http.controller.variable;

import n.e_2;

/**
 * Reads and writes device variables and mode variables.
 */
public interface UserDataVariableRequests {

    e_2<String> getModesVariables();

    e_2<String> getVariable(String deviceId, String serviceId, String variable);

    e_2<Void> setModeVariables(String data);

    e_2<Void> setVariable(String deviceId, String serviceId, String variable, String value);
}
