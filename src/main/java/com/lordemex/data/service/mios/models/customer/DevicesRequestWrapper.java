package com.lordemex.data.service.mios.models.customer;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The customer devices of a controller, as sent to and read from the account server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DevicesRequestWrapper {

    @JsonProperty("devices")
    public List<CustomerDevice> customerDevices;

    public DevicesRequestWrapper() {
    }

    public DevicesRequestWrapper(List<CustomerDevice> customerDevices) {
        this.customerDevices = customerDevices;
    }
}
