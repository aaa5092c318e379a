/*
 * Chooses, for each controller, how the app talks to it. It asks the provider for the controller's
 * simple record and builds a MiosMqttController when that record reports MQTT. Otherwise it passes
 * all three arguments unchanged to the wrapped factory. The check runs on every build call.
 */
package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerConnectionServiceFactory;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.userdata.mqtt.MqttUserData;

/**
 * Connects the legacy controllers reached over MQTT ({@link Controller.Simple#isMqtt()}) through their broker,
 * and every other one as the given factory does (through its relays, over HTTP).
 */
public class MqttControllerConnectionServiceFactory implements ControllerConnectionServiceFactory {

    private final ControllerConnectionServiceFactory relayConnectionFactory;
    /**
     * Given to each MQTT connection this factory builds, to decode that controller's user data.
     */
    private final DataDecoder<? extends MqttUserData> userDataDecoder;

    public MqttControllerConnectionServiceFactory(ControllerConnectionServiceFactory relayConnectionFactory,
                                                  DataDecoder<? extends MqttUserData> userDataDecoder) {
        this.relayConnectionFactory = relayConnectionFactory;
        this.userDataDecoder = userDataDecoder;
    }

    @Override
    public ControllerConnectionService buildControllerConnection(String serial, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider) {
        Controller.Simple controller = controllerCompleteProvider.getControllerSimple();
        // A null record falls through to the wrapped factory instead of failing.
        if (controller != null && controller.isMqtt()) {
            return new MiosMqttController(serial, configuration, userDataDecoder, controllerCompleteProvider);
        }
        return relayConnectionFactory.buildControllerConnection(serial, configuration, controllerCompleteProvider);
    }
}
