package com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.tab.samsung;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * A rule of a Samsung appliance's control tab: the action ("disable") applies to the control whose
 * control code is target while the trigger holds (a device state equal to the operand's value).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SamsungApplianceCondition implements Serializable {

    @JsonProperty("target")
    public String target;
    @JsonProperty("action")
    public String action;
    @JsonProperty("trigger")
    public Trigger trigger;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Trigger implements Serializable {

        @JsonProperty("operands")
        public List<Operand> operands;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Operand implements Serializable {

        @JsonProperty("service")
        public String service;
        @JsonProperty("variable")
        public String variable;
        @JsonProperty("value")
        public OperandValue value;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OperandValue implements Serializable {

        @JsonProperty("value")
        public String value;
    }
}
