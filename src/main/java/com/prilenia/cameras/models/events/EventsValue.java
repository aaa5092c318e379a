/*
 * A plain bean that Jackson fills from one JSON event object, matching keys to the setter names;
 * keys with no setter are skipped.
 */
package com.prilenia.cameras.models.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One event a Netatmo camera lists in its eventsJSON variable; time is in seconds and personId
 * names the person it saw, if any.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsValue {
    private String id;
    private String type;
    /**
     * An Integer rather than an int, so an event with no time keeps null; since the value is in
     * seconds, 90 means 90000 milliseconds.
     */
    private Integer time;
    private String message;
    private String videoId;
    private String videoStatus;
    /**
     * Null when no person was seen; compare it with Person.getPersonId to find who was seen.
     */
    private String personId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getTime() {
        return time;
    }

    public void setTime(Integer time) {
        this.time = time;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoStatus() {
        return videoStatus;
    }

    public void setVideoStatus(String videoStatus) {
        this.videoStatus = videoStatus;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }
}
