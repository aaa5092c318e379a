package com.lordemex.data.service.mios.models.utils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON body of a failed add-on services (billing) request: a msg object with an error code
 * (such as a card decline reason) and a readable message.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorBodyContent {

    @JsonProperty("msg")
    public Msg msg;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Msg {
        @JsonProperty("code")
        public String code;

        @JsonProperty("message")
        public String message;
    }
}
