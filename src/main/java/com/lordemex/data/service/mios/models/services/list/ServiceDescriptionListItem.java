package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a service's detail description: a title, a tint and the descriptions shown on it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDescriptionListItem {
    @JsonProperty("title")
    public String title;

    @JsonProperty("template")
    public Template template;

    @JsonProperty("tint")
    public String tint;

    @JsonProperty("descriptions")
    public List<ServiceDescription> descriptions;

    /**
     * PAGINATED pages show no features.
     */
    public enum Template {
        @JsonProperty("default")
        DEFAULT,
        @JsonProperty("paginated")
        PAGINATED
    }
}
