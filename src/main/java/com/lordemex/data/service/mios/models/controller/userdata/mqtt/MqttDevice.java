/*
 * Models one device from MQTT user data, adding named states, an enable flag, a configured value
 * and a job list to the base device fields. sendCommand sends a request through the current
 * controller and turns the reply, plus later job updates for job-backed commands, into a stream of
 * JobStatus values. The two getState methods differ on a missing key: one throws, the other builds
 * a state from a supplied value.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.models.controller.userdata.device.Device;
import com.lordemex.data.service.mios.mqtt.models.MqttCommand;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.subscriptions.SerialSubscription;

import timber.log.Timber;

public class MqttDevice extends Device {

    public final boolean enable;
    public final DeviceJobs jobs;
    public final HashMap<String, MqttDeviceState> states;
    public final long configured;

    public MqttDevice(@JsonProperty(value = "id") String id,
                      @JsonProperty(value = "states") HashMap<String, MqttDeviceState> states,
                      @JsonProperty(value = "alt_id") String altId,
                      @JsonProperty(value = "name") String name,
                      @JsonProperty(value = "parent_id") String parentId,
                      @JsonProperty(value = "type") String type,
                      @JsonProperty(value = "json") String json,
                      @JsonProperty(value = "status") int status,
                      @JsonProperty(value = "timestamp") long timestamp,
                      @JsonProperty(value = "enable") boolean enable,
                      @JsonProperty(value = "configured") long configured,
                      @JsonProperty(value = "sub_category") int subCategory,
                      @JsonProperty(value = "category") int category,
                      @JsonProperty(value = "jobs") DeviceJobs jobs) {
        // category and subCategory reach the superclass in the reverse of their order in this
        // constructor.
        super(id, altId, name, parentId, type, json, status, category, subCategory, timestamp);

        this.states = states;
        this.enable = enable;
        this.configured = configured;
        // A missing jobs object is replaced with an empty one, so MqttUserData can call
        // setJobsDetails on every device without a null check.
        this.jobs = jobs == null ? new DeviceJobs() : jobs;
    }


    /**
     * Resolved again on each call, so a command goes to whichever controller is last for the last
     * account when sendCommand is subscribed.
     */
    public static ControllerConnectionService getControllerService() {
        return Injection.provideAccounts().getLastAccount().getLastController().getControllerConnectionService();
    }

    public String getAltId() {
        return altId;
    }

    public long getConfigured() {
        return configured;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentId() {
        return parentId;
    }

    /**
     * Throws a RuntimeException after logging when the key is absent; callers that need a fallback
     * use the two-argument overload.
     */
    public MqttDeviceState getState(String key) {
        MqttDeviceState mqttDeviceState = getStates().get(key);
        if (mqttDeviceState == null) {
            Timber.e("StateNotFound: " + key);
            throw new RuntimeException(String.format("We do not know %s state. I don't want to simply assume one of the states", key));
        }

        return mqttDeviceState;
    }

    public HashMap<String, MqttDeviceState> getStates() {
        return this.states;
    }

    public int getStatus() {
        return status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return deviceType;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Nothing is sent until subscription, and each subscription sends the request again. Response
     * ordinal 0 emits SUCCEED and completes; 3 emits CREATED and then follows the job; 4 to 11 end
     * in an error named after the code; any other ordinal emits nothing and leaves the stream
     * open.
     */
    public Observable<JobStatus> sendCommand(final MqttCommand.Request requestCommand) {
        return Observable.create(subscriber -> {
                // Each subscription keeps its own command and job subscriptions, released with it.
                final SerialSubscription sendCommandSubscription = new SerialSubscription();
                final SerialSubscription userDataSubscription = new SerialSubscription();
                subscriber.add(sendCommandSubscription);
                subscriber.add(userDataSubscription);
                sendCommandSubscription.set(getControllerService().sendCommand(requestCommand).cast(MqttCommand.Response.class).subscribe(command -> {

                    // A reply without a code is ignored and the send subscription stays active,
                    // waiting for a later reply.
                    if (command == null || command.code == null) {
                        return;
                    }

                    // Only the first coded reply is handled; the send stream is dropped before
                    // acting on it.
                    sendCommandSubscription.unsubscribe();
                    // response codes by ordinal: 0 succeeded, 3 job created, 4 to 11 failed
                    switch (command.code.ordinal()) {
                        case 3:
                            final Long jobId = command.data.get(Job.Constants.COMMAND_RESPONSE_DATA_JOB_ID).asLong();
                            subscriber.onNext(JobStatus.JOB_STATUS_CREATED);

                            // Builds a log suffix such as ' with 2 params {a = "1", b = "x"}';
                            // trimming two characters removes the trailing comma and space before
                            // the brace is added.
                            String paramsLog = "";
                            if (requestCommand.params.size() > 0) {
                                paramsLog = " with " + requestCommand.params.size() + " params {";

                                for (Map.Entry<String, Object> parameter : requestCommand.params.entrySet()) {
                                    paramsLog += parameter.getKey() + " = \"" + parameter.getValue() + "\", ";
                                }

                                paramsLog = paramsLog.substring(0, paramsLog.length() - 2);
                                paramsLog += "}";
                            }

                            Timber.i("Send Command - Action:" + requestCommand.action + paramsLog);
                            Timber.i("    JobStatus(Id=" + jobId + ") : " + JobStatus.JOB_STATUS_CREATED);

                            // Job updates are held in userDataSubscription, which the subscriber
                            // owns, so unsubscribing from sendCommand also stops following the
                            // job.
                            userDataSubscription.set(Injection.provideAccounts().getLastAccount().getLastController().getUserDataProvider().getUserDataJob(jobId).subscribe(job -> {
                                if (job == null) {
                                    return;
                                }

                                // A job seen without a status is treated as running, so it is
                                // emitted and followed rather than ignored.
                                if (job.getStatus() == null) {
                                    job.setStatus(JobStatus.JOB_STATUS_RUNNING);
                                }

                                Timber.i("    JobStatus(Id=" + jobId + ") : " + job.getStatus());
                                subscriber.onNext(job.getStatus());
                                // Aborted, timed out, error and succeeded end the stream; created,
                                // running and the two waiting states keep it open for further
                                // updates.
                                switch (job.getStatus()) {
                                    case JOB_STATUS_ABORTED:
                                    case JOB_STATUS_TIMED_OUT:
                                    case JOB_STATUS_ERROR:
                                    case JOB_STATUS_SUCCEED:
                                        subscriber.onCompleted();
                                        userDataSubscription.unsubscribe();
                                }
                            }));
                            break;
                        case 0:
                            subscriber.onNext(JobStatus.JOB_STATUS_SUCCEED);
                            subscriber.onCompleted();
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                        case 10:
                        case 11:
                            subscriber.onError(new Throwable(command.code.name()));
                            break;
                    }

                }, error -> {
                    Timber.e("Job response Error: " + error);
                    subscriber.onError(error);
                }));
        });
    }

    /**
     * Returns the stored state when the name is non-empty and present; otherwise builds one with
     * updatedAt 0. For value 5 it holds longValue 5 and no string; for true, longValue 1; for
     * "on", longValue 0 and string "on"; for null, the string "null".
     */
    public MqttDeviceState getState(String state, Object value) {
        final MqttDeviceState deviceState = this.states != null && this.states.containsKey(state) && !TextUtils.isEmpty(state) ? getStates().get(state) : null;
        if (deviceState != null) {
            return deviceState;
        }

        return new MqttDeviceState(0,
                value instanceof Number ? ((Number) value).longValue() :
                        value instanceof Boolean ? ((boolean) value) ? 1 : 0 : 0,
                !(value instanceof Number) && !(value instanceof Boolean) ? String.valueOf(value) : null
        );
    }

    /**
     * Jobs listed for a device: their ids from the list key, a waiting flag, and details that are
     * not read from JSON but filled in afterwards from the user data's job map.
     */
    public static class DeviceJobs {

        @JsonProperty(value = "list")
        public Set<Long> jobIds = new HashSet<>();

        @JsonIgnore
        public HashMap<Long, Job> jobsDetails = new HashMap<>();

        @JsonProperty(value = "waiting")
        public boolean waiting;

        @JsonIgnore
        protected void setJobsDetails(HashMap<Long, Job> jobsDetails) {
            // Clearing first makes each call replace the previous details; a null map leaves them
            // empty.
            this.jobsDetails.clear();
            if (jobsDetails == null) {
                return;
            }
            for (Long jobId : jobIds) {
                // An id with no matching job gets a null value.
                this.jobsDetails.put(jobId, jobsDetails.get(jobId));
            }
        }


    }
}
