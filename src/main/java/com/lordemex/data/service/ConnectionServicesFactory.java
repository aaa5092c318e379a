/*
 * Declares one builder per service. Each takes the Configuration that holds the account's servers,
 * and the controller-level builders also take the controller's id. The connection builder further
 * needs a ControllerCompleteProvider, and the connect-to-controller builder takes a
 * ControllerConfiguration instead.
 */
package com.lordemex.data.service;

import com.lordemex.data.controller.ConnectToControllerService;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.retrofit.InfoConfigService;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;

/**
 * Builds the services of an account and of its controllers from a configuration.
 */
public interface ConnectionServicesFactory {

    CredentialsService buildCredentials(Configuration configuration);

    InfoConfigService buildInfoConfigService(Configuration configuration);

    ControllerDetailsService buildControllerDetailsService(Configuration configuration);

    ControllerService buildControllerService(Configuration configuration, String controllerId);

    /**
     * Both this method and buildControllerService take a String id and a Configuration, but in
     * opposite orders, so callers must keep the two apart.
     */
    ControllerConnectionService buildControllerConnection(String controllerId, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider);

    ConnectToControllerService buildConnectToController(ControllerConfiguration controllerConfiguration);

    PrivacyServicesService buildPrivacyServicesService(Configuration configuration);
}
