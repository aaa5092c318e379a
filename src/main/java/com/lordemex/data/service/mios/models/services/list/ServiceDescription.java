package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One description block of a service page. The features are shown first, second, then the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServiceDescription {
    @JsonProperty("title")
    public String title;

    @JsonProperty("subtitle")
    public String subtitle;

    @JsonProperty("header")
    public String header;

    @JsonProperty("description")
    public String description;

    @JsonProperty("footer")
    public String footer;

    @JsonProperty("bullets")
    public List<String> bullets;

    @JsonProperty("extras")
    public List<String> extras;

    @JsonProperty("paid")
    public Boolean paid;

    @JsonProperty("itemTemplate")
    public ItemTemplate itemTemplate;

    @JsonProperty("firstFeature")
    public Feature firstFeature;

    @JsonProperty("secondFeature")
    public Feature secondFeature;

    @JsonProperty("features")
    public List<Feature> features;

    /**
     * SERVICE_PACK blocks are drawn as a pack of services.
     */
    public enum ItemTemplate {
        @JsonProperty("default")
        DEFAULT,
        @JsonProperty("servicePack")
        SERVICE_PACK
    }
}
