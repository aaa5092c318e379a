/*
 * Each build method turns a Configuration into one service. Credentials, controller details and
 * controller services are built directly from the configuration. The info-config and privacy
 * services are Retrofit interfaces bound to the auth server pair in
 * configuration.authConfiguration. The controller connection is left to Injection, so its kind
 * follows the application's setup. The factory has no fields of its own.
 */
package com.lordemex.data.service;

import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.ConnectToControllerService;
import com.lordemex.data.service.mios.http.ControllerDetailsHandler;
import com.lordemex.data.service.mios.http.MiosControllerDevices;
import com.lordemex.data.service.mios.http.MiosCredentialsService;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.retrofit.InfoConfigService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.mqtt.ConnectController;

/**
 * Builds the services on the MiOS servers.
 */
public class ConnectionFactory implements ConnectionServicesFactory {

    @Override
    public CredentialsService buildCredentials(Configuration configuration) {
        return new MiosCredentialsService(configuration);
    }

    /**
     * The server list is asked of the auth servers.
     */
    @Override
    public InfoConfigService buildInfoConfigService(Configuration configuration) {
        // Uses the public service builder, while buildPrivacyServicesService uses the default one.
        // Both get the primary auth server first and the alternate second.
        return MiosRestRetrofitFactoryUtils.buildPublicDefaultServiceBuilder(configuration,
                configuration.authConfiguration.getServerAuth(), configuration.authConfiguration.getServerAuthAlt())
                .build()
                .createService(InfoConfigService.class);
    }

    @Override
    public ControllerDetailsService buildControllerDetailsService(Configuration configuration) {
        return new ControllerDetailsHandler(configuration);
    }

    @Override
    public ControllerService buildControllerService(Configuration configuration, String controllerId) {
        // The controllerId goes into MiosControllerDevices together with the configuration, so
        // each ControllerService built here works on the one controller it was given.
        return new MiosControllerDevices(configuration, controllerId);
    }

    /**
     * The kind of connection (relay HTTP or MQTT) is the one the application set up in
     * {@link Injection#initialize}.
     */
    @Override
    public ControllerConnectionService buildControllerConnection(String controllerId, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider) {
        // Passes the id, configuration and provider on unchanged. The id comes first here, while
        // buildControllerService takes the configuration first.
        return Injection.provideControllerConnectionService(controllerId, configuration, controllerCompleteProvider);
    }

    @Override
    public ConnectToControllerService buildConnectToController(ControllerConfiguration controllerConfiguration) {
        return new ConnectController();
    }

    /**
     * The privacy calls are made on the auth servers with the account's session.
     */
    @Override
    public PrivacyServicesService buildPrivacyServicesService(Configuration configuration) {
        return MiosRestRetrofitFactoryUtils.buildDefaultServiceBuilder(configuration,
                configuration.authConfiguration.getServerAuth(), configuration.authConfiguration.getServerAuthAlt())
                .build()
                .createService(PrivacyServicesService.class);
    }
}
