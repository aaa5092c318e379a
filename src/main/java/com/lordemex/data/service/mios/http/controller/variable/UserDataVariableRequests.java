/*
 * Declares relay calls that read and write single device variables and mode variables, each
 * returned as an RxJava Observable.
 */
package com.lordemex.data.service.mios.http.controller.variable;

import rx.Observable;

public interface UserDataVariableRequests {

    Observable<String> getModesVariables();

    Observable<String> getVariable(String deviceId, String serviceId, String variable);

    Observable<Void> setModeVariables(String data);

    Observable<Void> setVariable(String deviceId, String serviceId, String variable, String value);
}
