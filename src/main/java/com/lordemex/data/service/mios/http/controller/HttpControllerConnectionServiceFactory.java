/*
 * Builds one HTTP connection service per controller. The three decoders given at construction are
 * kept and handed to every connection the factory builds. The configuration and the complete-model
 * provider come with each build call, so each connection gets its own.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerConnectionServiceFactory;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;

/**
 * Connects to legacy controllers through their relay servers, over HTTP.
 */
public class HttpControllerConnectionServiceFactory implements ControllerConnectionServiceFactory {

    /**
     * Decodes user data replies; the same instance goes to every connection.
     */
    private final DataDecoder<HttpUserData> userDataDecoder;
    /**
     * Decodes wizard data, which the device wizard files carry as JSON text.
     */
    private final DataDecoder<HttpWizardData> wizardDataDecoder;
    private final DataDecoder<HttpWizardSteps> wizardStepsDecoder;

    /**
     * Nothing is built here, so the factory can be created before any controller is known.
     */
    public HttpControllerConnectionServiceFactory(DataDecoder<HttpUserData> userDataDecoder,
                                                  DataDecoder<HttpWizardData> wizardDataDecoder,
                                                  DataDecoder<HttpWizardSteps> wizardStepsDecoder) {
        this.userDataDecoder = userDataDecoder;
        this.wizardDataDecoder = wizardDataDecoder;
        this.wizardStepsDecoder = wizardStepsDecoder;
    }

    /**
     * The relay requests address the controller by its serial.
     */
    @Override
    public ControllerConnectionService buildControllerConnection(String serial, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider) {
        // Each call returns a new service, even for a serial that was built before; callers that
        // want one connection per controller must keep the result.
        return new HttpControllerConnectionService(userDataDecoder, wizardDataDecoder, wizardStepsDecoder,
                configuration, controllerCompleteProvider, serial);
    }
}
