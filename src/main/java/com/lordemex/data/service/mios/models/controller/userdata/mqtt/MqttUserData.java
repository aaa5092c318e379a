/*
 * Holds one snapshot of controller user data read from JSON: devices, jobs, scenes, triggers, an
 * info map and the from/to range, with to serving as the version. The constructor first turns the
 * jobs map into one keyed by numeric id, then hands it to every device so each one's job list gets
 * its details. Scenes and triggers arrive through setters that rebuild scenes and stamp trigger
 * ids from their keys. The getters copy map values into new lists through blocking RxJava passes.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.InstalledPlugin;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.deserializer.MqttDevicesMapDeserializer;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.scene.MqttScene;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.trigger.Trigger;
import com.lordemex.data.service.mios.models.controller.userdata.scene.Scene;
import com.lordemex.data.utils.ParseUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MqttUserData {

    public final HashMap<String, MqttDevice> devices;
    public final HashMap<String, Integer> info;
    public final HashMap<Long, Job> jobs;
    public final long from;
    public final long to;
    @JsonProperty(value = "scenes")
    public HashMap<String, MqttScene> scenes;
    @JsonProperty(value = "triggers")
    public HashMap<String, Trigger> trigger;

    public MqttUserData(@JsonProperty(value = "from") long from,
                        @JsonProperty(value = "to") long to,
                        @JsonProperty(value = "jobs") Map<String, Job> jobs,
                        @JsonProperty(value = "devices") @JsonDeserialize(using = MqttDevicesMapDeserializer.class) HashMap<String, MqttDevice> devices,
                        @JsonProperty(value = "info") HashMap<String, Integer> info) {
        this.from = from;
        this.to = to;
        // Jobs must be built before devices, which look their details up in this map.
        this.jobs = updateJobs(jobs);
        this.devices = updateDevicesJobs(devices, this.jobs);
        this.info = info;
    }

    private static HashMap<String, MqttDevice> updateDevicesJobs(HashMap<String, MqttDevice> devices, HashMap<Long, Job> jobs) {
        if (devices != null) {
            for (Map.Entry<String, MqttDevice> deviceEntry : devices.entrySet()) {
                MqttDevice device = deviceEntry.getValue();
                device.jobs.setJobsDetails(jobs);
            }
        }
        return devices;
    }

    /**
     * Each key is parsed as the job's id, overwriting any id in the body, so key "42" gives id 42;
     * a non-numeric key throws NumberFormatException. A null input yields an empty map.
     */
    private static HashMap<Long, Job> updateJobs(Map<String, Job> jobsEntry) {
        final HashMap<Long, Job> jobs = new HashMap<>();
        if (jobsEntry == null) {
            return jobs;
        }
        for (Map.Entry<String, Job> jobEntry : jobsEntry.entrySet()) {
            final Job job = jobEntry.getValue();
            job.setId(Long.valueOf(jobEntry.getKey()));
            jobs.put(job.getId(), job);
        }
        return jobs;
    }

    public List<Device> getDevices() {
        // A snapshot without devices gives an empty list rather than null.
        if (devices == null) {
            return new ArrayList<>();
        }
        return Observable.from(devices.entrySet())
                .map(Map.Entry::getValue)
                .cast(Device.class)
                .toList()
                .toBlocking()
                .first();
    }

    public HashMap<String, Integer> getInfo() {
        return this.info;
    }

    public List<InstalledPlugin> getInstalledPlugins() {
        // No plugins come from this source; the list is always new and empty.
        return new ArrayList<>();
    }

    /**
     * Returns null for an id not in the snapshot.
     */
    public Job getJob(Long jobId) {
        return jobs.get(jobId);
    }


    public List<Job> getJobs() {
        return Observable.from(jobs.entrySet()).map(Map.Entry::getValue).toList().toBlocking().first();
    }

    public List<Scene> getScenes() {
        return Observable.from(scenes.entrySet())
                .map(Map.Entry::getValue)
                .cast(Scene.class)
                .toList()
                .toBlocking()
                .first();
    }

    public List<Trigger> getTrigger() {
        return Observable.from(trigger.entrySet()).map(Map.Entry::getValue).toList().toBlocking().first();
    }

    public long getUserDataVersion() {
        return to;
    }

    @JsonProperty(value = "scenes")
    public void setScenes(Map<String, MqttScene> mapScenes) {
        // Each scene is rebuilt with its id parsed from the key, defaulting to 0, and stored under
        // that id as a string: "7" stays "7", while any unparsable key maps to "0", where a later
        // such scene replaces an earlier one.
        scenes = new HashMap<>(Observable.from(mapScenes.entrySet()).map(sceneEntry -> new MqttScene.Builder()
                .setId(ParseUtils.safeParseInteger(sceneEntry.getKey(), 0))
                .setName(sceneEntry.getValue().name)
                .setActions(sceneEntry.getValue().actions)
                .setCreatedAt(sceneEntry.getValue().createdAt)
                .setUpdatedAt(sceneEntry.getValue().updatedAt)
                .setEnabled(sceneEntry.getValue().enabled)
                .setLast(sceneEntry.getValue().last)
                .setRunning(sceneEntry.getValue().isRunning)
                .setSystemScene(sceneEntry.getValue().systemScene)
                .build()).toMap(scene -> String.valueOf(scene.id)).toBlocking().firstOrDefault(Collections.emptyMap()));
    }

    @JsonProperty(value = "triggers")
    public void setTrigger(HashMap<String, Trigger> trigger) {
        this.trigger = trigger;
        // The pipeline runs only for its side effect: each Trigger in the map gets its key as
        // trigger_id, and the returned list is discarded; a non-numeric key throws
        // NumberFormatException.
        Observable.from(this.trigger.entrySet()).map(triggerEntry -> {
            int triggerId = Integer.valueOf(triggerEntry.getKey());
            Trigger entryTrigger = triggerEntry.getValue();
            entryTrigger.setTrigger_id(triggerId);
            return entryTrigger;
        }).toList().toBlocking().first();
    }
}
