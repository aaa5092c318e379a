/*
 * Builds one controller command from the constructor's values and sends it through the current
 * controller's connection service. execute() fills the parameter map, wraps it with the service
 * and action names in a Command.Request, then resolves the controller with
 * Injection.provideNonNullController, maps it to its connection service and flat-maps to
 * sendCommand, on the schedulers RxUtils.applySchedulers sets.
 */
package com.lordemex.domain.usecase.controller.plugin;

import com.lordemex.data.accounts.Controller;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.utils.RxUtils;
import com.lordemex.domain.usecase.UseCase;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Sends a plugin action (for example CreatePlugin or CreatePluginDevice) for the plugin with the
 * given number to the current controller. The version is sent only when given.
 */
public class RunPluginActionTask implements UseCase<Object> {

    /**
     * All four values are fixed at construction, so every execute() call on one instance sends the
     * same command.
     */
    private final String pluginId;
    private final String serviceId;
    private final String actionName;
    private final String version;

    public RunPluginActionTask(String pluginId, String serviceId, String actionName, String version) {
        this.pluginId = pluginId;
        this.serviceId = serviceId;
        this.actionName = actionName;
        this.version = version;
    }

    @Override
    public Observable<Object> execute() {
        Map<String, Object> parameters = new HashMap<>();
        // A null pluginId is still put under PluginNum, since HashMap accepts null values; only
        // the version is left out when null.
        parameters.put("PluginNum", pluginId);
        if (version != null) {
            parameters.put("Version", version);
        }
        // The request is built once in execute(), outside the stream, so each subscription to the
        // returned observable sends this same request.
        Command.Request request = new Command.Request(null, serviceId, actionName, parameters);
        return Injection.provideNonNullController()
                .map(Controller::getControllerConnectionService)
                .flatMap(service -> service.sendCommand(request))
                .compose(RxUtils.applySchedulers());
    }
}
