/*
 * Holds one walk-test step: an Integer title and description plus a done flag, which Jackson reads
 * and writes under the keys "title", "description" and "done".
 */
package com.lordemex.data.service.nortek.models.walkTest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class WalkTestStep {

    @JsonProperty("title")
    private	Integer title;

    @JsonProperty("description")
    private	Integer description;

    @JsonProperty("done")
    private boolean isDone;

    /**
     * The status argument sets the done flag.
     */
    public WalkTestStep(Integer title, Integer description, boolean status) {
        this.title = title;
        this.description = description;
        this.isDone = status;
    }

    public Integer getDescription() {
        return description;
    }

    public void setDescription(Integer description) {
        this.description = description;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public Integer getTitle() {
        return title;
    }

    public void setTitle(Integer title) {
        this.title = title;
    }
}
