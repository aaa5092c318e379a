/*
 * Jackson data holder with no behaviour: each public field is filled from the JSON key named in
 * its annotation, keys without a field are skipped, and a key absent from the reply leaves its
 * field null.
 */
package com.lordemex.data.service.mios.models.services.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The detail texts, images and video of a service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LongDescription {
    @JsonProperty("generalLocalBackImageName")
    public String generalLocalBackImageName;

    @JsonProperty("generalLocalImageName")
    public String generalLocalImageName;

    @JsonProperty("generalLocalLeftImageName")
    public String generalLocalLeftImageName;

    @JsonProperty("name")
    public String name;

    @JsonProperty("secondName")
    public String secondName;

    @JsonProperty("servicePromoIcon")
    public String servicePromoIcon;

    @JsonProperty("shortDetail")
    public String shortDetail;

    @JsonProperty("generalVideoURL")
    public String generalVideoURL;

    @JsonProperty("tintColor")
    public String tintColor;

    /**
     * Holds the detail pages in reply order; each page in turn carries its description blocks, so
     * the detail screen comes from this nested list.
     */
    @JsonProperty("detailDescriptionList")
    public List<ServiceDescriptionListItem> detailDescriptionList;

    @JsonProperty("description")
    public String description;
}
