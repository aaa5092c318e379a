/*
 * Turns controller command requests into MQTT command request builders and serializes values to
 * JSON bytes. createCommandBuilderFromCommand checks the request type. An MqttCommand.Request
 * keeps its raw data when set; otherwise data is built from its fields plus its scene, and module
 * and request type are added. Any other request gets only data built from action, device id,
 * service and params. getMQTTDeviceBaseCommand starts a device exec request that callers extend
 * with service, action and params.
 */
package com.lordemex.data.service.mios.mqtt.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;
import com.lordemex.data.service.mios.mqtt.models.MqttCommandRequest;
import com.lordemex.data.service.mios.mqtt.models.MqttCommandRequestData;
import com.lordemex.data.service.mios.mqtt.models.RequestType;
import com.lordemex.data.utils.Json;

import java.util.ArrayList;
import java.util.Map;

import rx.Observable;

public final class MqttUtils {

    private MqttUtils() {
    }

    public static MqttCommandRequest.Builder createCommandBuilderFromCommand(Command.Request command) {
        if (command instanceof MqttCommand.Request) {
            return createCommandBuilderFromMqttCommand((MqttCommand.Request) command);
        } else {
            final MqttCommandRequestData data = createMqttCommandRequestData(command).build();
            return new MqttCommandRequest.Builder(data);
        }

    }

    private static MqttCommandRequest.Builder createCommandBuilderFromMqttCommand(MqttCommand.Request command) {
        // When rawData is set it is sent as is, and the action, device, service, params and scene
        // fields are not used for the payload.
        Object data = command.rawData;
        if (data == null) {
            data = createMqttCommandRequestData(command)
                    .setScene(command.sceneId)
                    .build();
        }

        return new MqttCommandRequest.Builder(data)
                .setModule(command.module)
                .setType(command.requestType);
    }

    private static MqttCommandRequestData.Builder createMqttCommandRequestData(Command.Request command) {
        // A null device id is sent as 0 instead of being left out.
        return new MqttCommandRequestData.Builder()
                .setAction(command.action)
                .setDeviceId(command.deviceId == null ? 0 : command.deviceId)
                .setService(command.service)
                .setParams(createParams(command.params));
    }

    /**
     * A null map gives null, not an empty list; parameters follow the map's own entry iteration
     * order.
     */
    private static ArrayList<MqttCommandRequestData.Parameter> createParams(Map<String, Object> in) {
        if (in == null) {
            return null;
        }
        final ArrayList<MqttCommandRequestData.Parameter> out = new ArrayList<>(in.size());
        Observable.from(in.entrySet())
                .forEach(entry -> {
                    out.add(new MqttCommandRequestData.Parameter(entry.getKey(), entry.getValue()));
                });

        return out;
    }

    public static MqttCommand.MqttRequestBuilder getMQTTDeviceBaseCommand(String deviceId) {
        return new MqttCommand.MqttRequestBuilder()
                .setRequestType(RequestType.EXEC)
                .setModule(com.lordemex.data.service.mios.mqtt.models.Module.DEVICES)
                .setDeviceId(deviceId);
    }

    /**
     * Returns null when Jackson fails to serialize, after printing the stack trace, so callers
     * must handle a null array.
     */
    public static byte[] toBytes(Object value) {
        byte[] result = null;
        try {
            result = Json.get().getMapper().writeValueAsBytes(value);
        } catch (JsonProcessingException e) {
            e.printStackTrace();
        }
        return result;
    }

}
