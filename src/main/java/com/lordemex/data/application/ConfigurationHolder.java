package com.lordemex.data.application;

import com.lordemex.data.service.mios.models.configuration.AuthConfiguration;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.ControllerConfiguration;
import com.lordemex.data.service.mios.models.configuration.LinkedinConfiguration;
import com.lordemex.data.service.mios.models.configuration.SchemaProtocols;

/**
 * The app-wide server configuration, built from the string resources and handed over by
 * HomeAutomationApplication.onCreate before anything talks to a server. getConfiguration is the
 * configuration of a user who has not logged in yet; each account keeps its own copy after login.
 */
public final class ConfigurationHolder {

    private static SchemaProtocols schemaProtocols;
    private static AuthConfiguration authConfiguration;
    private static ControllerConfiguration controllerConfiguration;
    private static LinkedinConfiguration linkedinConfiguration;

    private ConfigurationHolder() {
    }

    public static void init(SchemaProtocols schemaProtocols, AuthConfiguration authConfiguration,
                            ControllerConfiguration controllerConfiguration, LinkedinConfiguration linkedinConfiguration) {
        ConfigurationHolder.schemaProtocols = schemaProtocols;
        ConfigurationHolder.authConfiguration = authConfiguration;
        ConfigurationHolder.controllerConfiguration = controllerConfiguration;
        ConfigurationHolder.linkedinConfiguration = linkedinConfiguration;
    }

    /**
     * A new configuration on each call, so a caller that logs in on it does not change the shared
     * one.
     */
    public static Configuration getConfiguration() {
        return new Configuration(schemaProtocols, authConfiguration);
    }

    public static SchemaProtocols getSchemaProtocols() {
        return schemaProtocols;
    }

    public static AuthConfiguration getAuthConfiguration() {
        return authConfiguration;
    }

    public static ControllerConfiguration getControllerConfiguration() {
        return controllerConfiguration;
    }

    public static LinkedinConfiguration getLinkedinConfiguration() {
        return linkedinConfiguration;
    }
}
