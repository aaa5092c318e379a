package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The wizard steps of a kit device: either one wizard, or a list of wizards of which the app keeps
 * the "mobile" one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HttpWizardSteps {

    @JsonProperty("wizard")
    public Wizard wizard;
    @JsonProperty("wizards")
    public List<WizardArrayItem> wizards;

    public HttpWizardSteps() {
    }
}
