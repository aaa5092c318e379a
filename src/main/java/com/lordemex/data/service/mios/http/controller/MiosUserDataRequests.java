/*
 * Turns each user-data or command call into one call on the RelayRequests service and hands it to
 * executeRequest from BaseRequestsHandler, which supplies the service instance. For command calls,
 * toMap first flattens the request into a string map. The two send variants then add a device key
 * before the request goes out.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

class MiosUserDataRequests extends BaseRequestsHandler<RelayRequests> implements UserDataRequests {
    MiosUserDataRequests(Configuration configuration, String controllerPK, RelayServersProvider relayServersProvider) {
        super(relayServersProvider, configuration, controllerPK, RelayRequests.class);
    }


    @Override
    public Observable<LuStatusResponse> getLuStatus(Long lastUpdateTimeStamp, Long deviceId, Long version) {
        // SERVER_TIMEOUT_SECONDS (30) goes to the server as a request argument; it is separate
        // from the client-side timeout.
        return executeRequest(wrapper -> wrapper.getLuStatus(lastUpdateTimeStamp, deviceId, UserDataRequests.SERVER_TIMEOUT_SECONDS, version));
    }

    @Override
    public Observable<String> getStatus(Long lastUpdateTimeStamp, Long deviceId, long version) {
        return executeRequest(wrapper -> wrapper.getStatus(lastUpdateTimeStamp, deviceId, version));
    }

    @Override
    public Observable<String> getUserData(Long lastUpdateTimeStamp) {
        return executeRequest(wrapper -> wrapper.getUserData(lastUpdateTimeStamp, UserDataRequests.SERVER_TIMEOUT_SECONDS));
    }

    @Override
    public Observable<String> postCommand(Command.Request commandRequest) {
        // The map is built at call time, before anyone subscribes; the lambda only captures it, so
        // later resubscriptions reuse the same map.
        final Map<String, String> params = toMap(commandRequest);

        return executeRequest(wrapper -> wrapper.postCommand(params));
    }

    @Override
    public Observable<String> sendCommand(Command.Request commandRequest) {
        final Map<String, String> params = toMap(commandRequest);
        // A null or zero deviceId leaves out device_id, so the command is sent with no device
        // target.
        if (commandRequest.deviceId != null && commandRequest.deviceId != 0) {
            params.put("device_id", String.valueOf(commandRequest.deviceId));
        }

        return executeRequest(wrapper -> wrapper.sendCommand(params));
    }

    @Override
    public Observable<String> sendCommandToDevice(Command.Request commandRequest) {
        final Map<String, String> params = toMap(commandRequest);
        // Unlike sendCommand, zero is still sent here as DeviceNum; only null leaves it out. Both
        // variants use the same sendCommand endpoint and differ only in this key.
        if (commandRequest.deviceId != null) {
            params.put("DeviceNum", String.valueOf(commandRequest.deviceId));
        }

        return executeRequest(wrapper -> wrapper.sendCommand(params));
    }

    /**
     * Null param values become empty strings. action and serviceId are put last, so they overwrite
     * any params entries with those keys; e.g. params {action: "x"} still ends with action =
     * commandRequest.action.
     */
    private Map<String, String> toMap(Command.Request commandRequest) {
        final Map<String, String> params = new HashMap<>();
        if (commandRequest.params != null) {
            // Observable.from over an Iterable emits synchronously inside forEach, so the map is
            // filled before toMap returns.
            Observable.from(commandRequest.params.entrySet())
                    .forEach(entry -> params.put(entry.getKey(),
                            entry.getValue() != null
                                    ? entry.getValue().toString()
                                    : ""));
        }

        params.put("action", commandRequest.action);
        params.put("serviceId", commandRequest.service);
        return params;
    }
}
