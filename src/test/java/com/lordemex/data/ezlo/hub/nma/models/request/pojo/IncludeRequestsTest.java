/*
 * Checks which script StartInclude and StopInclude name for each DeviceProtocol, and how request
 * ids relate to WsRequestBody equality.
 */
package com.lordemex.data.ezlo.hub.nma.models.request.pojo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lordemex.data.models.devices.DeviceProtocol;

import org.junit.Test;

/**
 * Adding a device: the hub runs the include script of the protocol the user picked.
 */
public class IncludeRequestsTest {

    @Test
    public void zigBeeIncludesThroughTheZigBeePluginAndOtherProtocolsThroughZWave() {
        // ZigBee's scripts carry a HUB: prefix and no .lua suffix, unlike the Z-Wave ones below.
        StartInclude zigBee = new StartInclude(DeviceProtocol.ZigBee);
        assertEquals("extensions.plugin.run", zigBee.getMethod());
        assertEquals("HUB:zigbee/scripts/start_include", zigBee.getParams().getScript());
        assertEquals("HUB:zigbee/scripts/stop_include", new StopInclude(DeviceProtocol.ZigBee).getParams().getScript());

        assertEquals("zwave/scripts/start_include.lua", new StartInclude(DeviceProtocol.Z_Wave).getParams().getScript());
        // TWO_GIG and IP are not ZigBee, and they get the Z-Wave scripts.
        assertEquals("zwave/scripts/start_include.lua", new StartInclude(DeviceProtocol.TWO_GIG).getParams().getScript());
        assertEquals("zwave/scripts/stop_include.lua", new StopInclude(DeviceProtocol.IP).getParams().getScript());
    }

    @Test
    public void eachRequestGetsItsOwnIdWhileBodiesOfOneMethodCountAsOne() {
        StartInclude first = new StartInclude(DeviceProtocol.Z_Wave);
        StartInclude second = new StartInclude(DeviceProtocol.Z_Wave);
        assertNotEquals(first.getId(), second.getId());
        // The ids differ and so do the params, yet the two bodies are equal because their method
        // is the same.
        assertEquals(new WsRequestBody(first.getId(), "{}", first.getMethod()),
                new WsRequestBody(second.getId(), "{\"x\":1}", second.getMethod()));
    }
}
