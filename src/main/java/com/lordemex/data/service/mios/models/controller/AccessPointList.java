package com.lordemex.data.service.mios.models.controller;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

import java.util.List;

/**
 * The Wi-Fi networks a camera in setup mode can see (ISAPI XML).
 */
@Root(name = "AccessPointList", strict = false)
public class AccessPointList {

    @ElementList(entry = "AccessPoint", inline = true, required = false)
    private List<AccessPoint> accessPoint;

    public List<AccessPoint> getAccessPoint() {
        return accessPoint;
    }
}
