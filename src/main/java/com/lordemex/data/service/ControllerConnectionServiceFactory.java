package com.lordemex.data.service;

import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.models.configuration.Configuration;

/**
 * Builds the connection to a legacy controller; the application chooses the kind (relay HTTP or
 * MQTT) when it starts.
 */
public interface ControllerConnectionServiceFactory {

    ControllerConnectionService buildControllerConnection(String serial, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider);
}
