/*
 * Groups the JSON shapes of the controller weather calls. GetData reads a list of entries, each
 * wrapping a WeatherData under "value", and SaveData wraps one WeatherData the same way for
 * sending. The outer class only groups them and cannot be created. Null fields are left out when
 * written, so a partly filled WeatherData sends only what is set.
 */
package com.lordemex.data.service.mios.models.account;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Weather settings a controller keeps on the account server: how its weather is reported and for
 * which place.
 */
public final class ControllerWeatherRequest {

    private ControllerWeatherRequest() {
    }

    /**
     * Reply of the read call: the stored entries, the current one first.
     */
    public static class GetData extends ArrayList<GetWeatherData> {
    }

    /**
     * An entry without a "value" field gives a null weather, and unknown fields are ignored.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GetWeatherData {

        @JsonProperty("value")
        public WeatherData weather;
    }

    /**
     * Body of the save call.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class SaveData {

        @JsonProperty("value")
        public final WeatherData value;

        public SaveData(WeatherData value) {
            this.value = value;
        }
    }

    /**
     * succeed is "true" or "false": whether the controller's timezone could be set for the place.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class WeatherData {

        @JsonProperty("mode")
        public String mode;

        /**
         * This is a primitive long, so it is always written, as 0 when unset, even though the
         * class leaves out nulls.
         */
        @JsonProperty("timestamp")
        public long timestamp;

        @JsonProperty("tempFormat")
        public String tempFormat;

        @JsonProperty("succeed")
        public String succeed;

        @JsonProperty("location")
        public Location location;

        public WeatherData() {
        }

        public WeatherData(String mode, long timestamp, String tempFormat, String succeed, Location location) {
            this.mode = mode;
            this.timestamp = timestamp;
            this.tempFormat = tempFormat;
            this.succeed = succeed;
            this.location = location;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Location {

        @JsonProperty("latitude")
        public String latitude;

        @JsonProperty("longitude")
        public String longitude;

        @JsonProperty("zip")
        public String zip;

        @JsonProperty("region")
        public String region;

        @JsonProperty("country")
        public String country;

        @JsonProperty("city")
        public String city;

        public Location() {
        }

        /**
         * This constructor does not set city, so it stays null and is left out of the written
         * JSON.
         */
        public Location(String latitude, String longitude, String zip, String region, String country) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.zip = zip;
            this.region = region;
            this.country = country;
        }
    }
}
