/*
 * Jackson-bound record of one controller job: its id, status, creation time, time and raw data
 * node. MqttUserData overwrites the id with the job's map key, and MqttDevice.sendCommand reads
 * the id of a newly created job from command response data under the key held in Constants.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.JsonNode;

public class Job {

    @JsonProperty(value = "created_at")
    public long createdAt;
    @JsonProperty(value = "data")
    public JsonNode data;
    @JsonProperty(value = "time")
    public long time;

    @JsonProperty(value = "id")
    public long id;
    @JsonProperty(value = "status")
    public JobStatus status;

    public Job(long id, JobStatus status) {
        this.id = id;
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public JobStatus getStatus() {
        return status;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setStatus(JobStatus status) {
        this.status = status;
    }

    public Job() {

    }

    public static class Constants {
        public static final String COMMAND_RESPONSE_DATA_JOB_ID = "job_id";
    }
}
