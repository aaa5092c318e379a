package com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.service.mios.models.Text;

/**
 * One of the wizards offered for a kit device ("wizards"): its type ("mobile" is the app's), the
 * wizard, and the subtitle, text and button text the device selection shows for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WizardArrayItem {

    @JsonProperty("type")
    public String type;
    @JsonProperty("wizard")
    public Wizard wizard;
    @JsonProperty("subtitle")
    public Text subtitle;
    @JsonProperty("text")
    public Text text;
    @JsonProperty("button")
    public Text button;

    public WizardArrayItem() {
    }
}
