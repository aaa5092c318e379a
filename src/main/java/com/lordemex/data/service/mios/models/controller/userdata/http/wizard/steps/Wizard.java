package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * A device wizard: its steps, how many of them are counted (countableSteps), and the step from
 * which going back deletes the device (deleteStep).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Wizard {

    public final String name;
    public final int countableSteps;
    public final int deleteStep;
    public final List<Step> steps;

    @JsonCreator
    public Wizard(@JsonProperty("name") String name,
                  @JsonProperty("countableSteps") int countableSteps,
                  @JsonProperty("deleteStep") int deleteStep,
                  @JsonProperty("steps") List<Step> steps) {
        this.name = name;
        this.countableSteps = countableSteps;
        this.deleteStep = deleteStep;
        this.steps = steps == null ? new ArrayList<>() : steps;
    }
}
