package com.lordemex.data.service.mios.models.controller;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * A Wi-Fi network a camera in setup mode can see (ISAPI XML).
 */
@Root(name = "AccessPoint", strict = false)
public class AccessPoint {

    @Element(name = "ssid", required = false)
    public String ssid;

    @Element(name = "wirelessNetworkMode", required = false)
    public String wirelessNetworkMode;

    @Element(name = "channel", required = false)
    public String channel;

    @Element(name = "securityMode", required = false)
    public String securityMode;

    public String getSsid() {
        return ssid;
    }
}
