/*
 * Enumerates job states and converts them to and from the integer codes used in JSON, through a
 * shared map from code to constant. Jackson calls fromValue when reading and toValue when writing;
 * the codes match the constants' declaration order, 0 for CREATED through 7 for ERROR.
 */
package com.lordemex.data.service.mios.models.controller.userdata.mqtt;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.util.HashMap;
import java.util.Map;

public enum JobStatus {
    JOB_STATUS_CREATED,
    JOB_STATUS_RUNNING,
    JOB_STATUS_WAITING_CALLBACK,
    JOB_STATUS_WAITING_TO_START,
    JOB_STATUS_SUCCEED,
    JOB_STATUS_ABORTED,
    JOB_STATUS_TIMED_OUT,
    JOB_STATUS_ERROR;


    private static Map<Integer, JobStatus> namesMap = new HashMap<>(7);

    static {
        namesMap.put(0, JOB_STATUS_CREATED);
        namesMap.put(1, JOB_STATUS_RUNNING);
        namesMap.put(2, JOB_STATUS_WAITING_CALLBACK);
        namesMap.put(3, JOB_STATUS_WAITING_TO_START);
        namesMap.put(4, JOB_STATUS_SUCCEED);
        namesMap.put(5, JOB_STATUS_ABORTED);
        namesMap.put(6, JOB_STATUS_TIMED_OUT);
        namesMap.put(7, JOB_STATUS_ERROR);
    }

    @JsonCreator
    public static JobStatus fromValue(Integer jobStatus) {
        // Codes outside 0 to 7, and null, return null instead of throwing.
        return namesMap.get(jobStatus);
    }

    @JsonValue
    public Integer toValue() {
        for (Map.Entry<Integer, JobStatus> entry : namesMap.entrySet()) {
            if (entry.getValue() == this)
                return entry.getKey();
        }
        return null;
    }
}
