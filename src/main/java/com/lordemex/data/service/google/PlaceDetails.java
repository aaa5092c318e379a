/*
 * Jackson binding for a place details reply: the result's address components, each with its long
 * name and type tags, and a geometry holding latitude and longitude. Every class here ignores
 * unknown JSON properties, so reply fields not declared here never fail the parse.
 */
package com.lordemex.data.service.google;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Reply of the Places "details" call.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlaceDetails {

    /**
     * Stays null when the reply has no "result" object.
     */
    @JsonProperty("result")
    public Result result;

    @JsonProperty("geometry")
    public Geometry geometry;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Result {

        @JsonProperty("address_components")
        public List<AddressComponent> addressComponents;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class AddressComponent {

        @JsonProperty("long_name")
        public String longName;

        @JsonProperty("types")
        public List<String> types;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Geometry {

        @JsonProperty("location")
        public Location location;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Location {

        /**
         * Primitive doubles, so a missing "lat" or "lng" leaves 0.0 rather than null.
         */
        @JsonProperty("lat")
        public double latitude;

        @JsonProperty("lng")
        public double longitude;
    }
}
