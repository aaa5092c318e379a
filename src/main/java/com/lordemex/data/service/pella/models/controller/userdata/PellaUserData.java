/*
 * Deserializes controller user data from JSON, adding an installation object to the timestamps,
 * jobs, devices and info handled by MqttUserData. Devices are decoded by
 * MqttDevicesMapDeserializer. getBridge picks the bridge out of those devices and wraps it in a
 * PellaBridge.
 */
package com.lordemex.data.service.pella.models.controller.userdata;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.Job;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttDevice;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.deserializer.MqttDevicesMapDeserializer;
import com.lordemex.data.service.pella.models.PellaBridge;
import com.lordemex.data.service.mios.models.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class PellaUserData extends MqttUserData {

    public final Installation installation;

    public PellaUserData(
        @JsonProperty("from") long from,
        @JsonProperty("to") long to,
        @JsonProperty("jobs") Map<String, Job> jobs,
        @JsonProperty("devices") @JsonDeserialize(using = MqttDevicesMapDeserializer.class) HashMap<String, MqttDevice> devices,
        @JsonProperty("info") HashMap<String, Integer> info,
        @JsonProperty("installation") Installation installation) {
        super(from, to, jobs, devices, info);
        this.installation = installation;
    }

    private MqttDevice getBridgeDevice() {
        // When more than one device id passes isDevicePanel, the first one in the devices map's
        // iteration order wins.
        Observable<MqttDevice> devicesObservable = Observable.from(devices.values());
        Observable<MqttDevice> bridgeDevicesObservable = devicesObservable.filter(device -> DeviceUtils.isDevicePanel(device.getId()));
        // toBlocking().first() runs synchronously here and throws NoSuchElementException when no
        // device passes the filter, so getBridge fails rather than returning null when no bridge
        // is present.
        return bridgeDevicesObservable.toBlocking().first();
    }

    public PellaBridge getBridge() {
        return new PellaBridge(getBridgeDevice());
    }

    public Installation getInstallation() {
        return installation;
    }

    @Override
    public String toString() {
        // Only installation is printed; the inherited jobs and devices are left out.
        return "PellaUserData{installation=" + installation + "}";
    }
}
