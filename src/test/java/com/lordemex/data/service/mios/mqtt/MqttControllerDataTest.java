package com.lordemex.data.service.mios.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The MQTT connection moves to another relay broker only once per connection attempt: never to the
 * broker in use or one already tried, until the connection is reset.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MqttControllerDataTest {

    @Test
    public void aBrokerIsTriedOnceUntilTheConnectionIsReset() {
        Configuration configuration = new Configuration(new SchemaProtocols("https://%s", "ssl://%s:8883"), null);
        configuration.identityConfiguration = new IdentityConfiguration();
        configuration.identityConfiguration.identityDecoded = new Identity();
        MqttControllerData data = new MqttControllerData("35000001", configuration);

        assertTrue(data.switchServer("relay-a"));
        assertEquals("ssl://relay-a:8883", data.getCurrentServerUrl());
        assertFalse(data.canSwitchServer("relay-a"));
        assertTrue(data.switchServer("relay-b"));
        // relay-a was already used in this attempt, so moving back is refused and relay-b stays
        // current; a null broker is refused too.
        assertFalse(data.switchServer("relay-a"));
        assertFalse(data.canSwitchServer(null));
        assertEquals("ssl://relay-b:8883", data.getCurrentServerUrl());

        // After resetConnection the set of tried brokers is cleared, so relay-a is allowed again.
        data.resetConnection();
        assertTrue(data.canSwitchServer("relay-a"));
    }
}
