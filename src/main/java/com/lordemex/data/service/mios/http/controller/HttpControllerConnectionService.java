/*
 * Assembles the HTTP controller connection: one relay server provider, built from the
 * configuration, is shared by every requests handler, and the long-polling handlers are wired to
 * those requests. Connecting starts network-change tracking and user-data long polling, and
 * network changes reach both the relay provider and the polling handler through
 * setConnectedToInternet. Typed request calls are routed by interface to the first registered
 * handler that implements it. Configuration updates refresh the provider's protocols first, then
 * go to every registered handler.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerNetworkTypeProvider;
import com.lordemex.data.service.DataDecoder;
import com.lordemex.data.service.mios.LuStatusProvider;
import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequests;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequestsHandler;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequests;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequestsHandler;
import com.lordemex.data.service.mios.http.controller.userdata.HttpUserDataLongPollingHandler;
import com.lordemex.data.service.mios.http.controller.variable.UserDataVariableRequests;
import com.lordemex.data.service.mios.http.controller.variable.UserDataVariableRequestsHandler;
import com.lordemex.data.service.mios.http.controller.wizarddata.HttpWizardDataHandler;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticData;
import com.lordemex.data.service.mios.models.controller.userdata.http.HttpUserData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.HttpWizardData;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.steps.HttpWizardSteps;
import com.lordemex.data.utils.ControllerNetworkUpdateHandler;
import com.lordemex.data.utils.Func1NonNull;

import java.util.ArrayList;
import java.util.Collection;

import rx.Observable;

/**
 * Implementation of {@link ControllerConnectionService} for remote controller communication via web.
 */

class HttpControllerConnectionService implements ControllerConnectionService {
    /**
     * Message of the error returned when no registered handler implements the requested interface.
     */
    private static final String NO_EXECUTOR_AVAILABLE = "no executor available";

    /**
     * Registration order matters: lookups return the first handler that is an instance of the
     * requested type, and configuration updates visit handlers in this order.
     */
    private final Collection<BaseRequestsHandler<?>> baseRequestsHandlerList = new ArrayList<>();
    private final MiosUserDataRequests userDataRequests;
    private final HttpUserDataLongPollingHandler userDataLongPollingHandler;
    private final HttpWizardDataHandler wizardDataHandler;
    private final LuStatusLongPollingHandler luStatusLongPollingHandler;
    private final RelayServersProvider relayServersProvider;
    private final ControllerNetworkUpdateHandler networkUpdateHandler;

    HttpControllerConnectionService(DataDecoder<HttpUserData> userDataDecoder,
                                    DataDecoder<HttpWizardData> wizardDataDecoder,
                                    DataDecoder<HttpWizardSteps> wizardStepsDecoder,
                                    Configuration configuration, ControllerCompleteProvider controllerCompleteModelProvider,
                                    String authToken) {
        // Created first because every handler below receives this same provider for server
        // selection.
        relayServersProvider = new RelayServersProvider(configuration.schemaProtocols,
                controllerCompleteModelProvider);
        userDataRequests = new MiosUserDataRequests(configuration, authToken, relayServersProvider);

        ControllerRequestsHandler controllerRequestsHandler = new ControllerRequestsHandler(relayServersProvider,
                configuration, authToken, controllerCompleteModelProvider);

        userDataLongPollingHandler = new HttpUserDataLongPollingHandler(userDataRequests, userDataDecoder,
                controllerCompleteModelProvider);
        wizardDataHandler = new HttpWizardDataHandler(controllerRequestsHandler,
                wizardDataDecoder, wizardStepsDecoder);
        // Must come after userDataLongPollingHandler is assigned, because panelConnectionStatus()
        // reads that field and the LU status handler subscribes to the result inside its
        // constructor.
        luStatusLongPollingHandler = new LuStatusLongPollingHandler(userDataRequests,
                panelConnectionStatus());
        // Connectivity changes reported by this handler are forwarded to setConnectedToInternet on
        // this instance.
        networkUpdateHandler = new ControllerNetworkUpdateHandler(
                HttpControllerConnectionService.this::setConnectedToInternet);

        baseRequestsHandlerList.add(userDataRequests);
        baseRequestsHandlerList.add(
                new TechnicalSupportRequestsHandler(relayServersProvider, configuration, authToken));
        baseRequestsHandlerList.add(
                new UserDataVariableRequestsHandler(relayServersProvider, configuration, authToken));
        baseRequestsHandlerList.add(
                new CameraProxyRequestsHandler(relayServersProvider, configuration, authToken));
        // The same controller handler instance also backs the wizard data handler, so both share
        // one configuration that later updates replace.
        baseRequestsHandlerList.add(controllerRequestsHandler);
    }

    @Override
    public Observable<MqttStaticData> getMqttStaticData() {
        return null;
    }

    @Override
    public Observable<String> getStaticFileContents(String serial) {
        return null;
    }

    @Override
    public Observable<Boolean> connect() {
        // Network tracking starts before polling; the returned observable is the polling handler's
        // start result.
        networkUpdateHandler.connect();
        return userDataLongPollingHandler.start();
    }

    @Override
    public Observable<Boolean> disconnect() {
        networkUpdateHandler.disconnect();
        return userDataLongPollingHandler.disconnect();
    }

    @Override
    public <T> Observable<T> executeCameraProxyRequest(Func1NonNull<CameraProxyRequests, Observable<T>> action) {
        return executeGenericRequest(action, CameraProxyRequests.class);
    }

    @Override
    public <T> Observable<T> executeControllerRequest(Func1NonNull<ControllerRequests, Observable<T>> action) {
        return executeGenericRequest(action, ControllerRequests.class);
    }

    @Override
    public <T> Observable<T> executeTechnicalSupportRequest(
            Func1NonNull<TechnicalSupportRequests, Observable<T>> action) {
        return executeGenericRequest(action, TechnicalSupportRequests.class);
    }

    @Override
    public <T> Observable<T> executeVariableRequest(Func1NonNull<UserDataVariableRequests, Observable<T>> action) {
        return executeGenericRequest(action, UserDataVariableRequests.class);
    }

    @Override
    public ControllerStatus getConnectionStatus() {
        return userDataLongPollingHandler.getConnectionStatus();
    }

    @Override
    public ControllerNetworkTypeProvider getControllerNetworkTypeProvider() {
        return userDataLongPollingHandler;
    }

    @Override
    public LuStatusProvider getLuStatusProvider() {
        return luStatusLongPollingHandler;
    }

    @Override
    public UserDataProvider getUserDataProvider() {
        return userDataLongPollingHandler.getUserDataProvider();
    }

    @Override
    public WizardDataProvider getWizardDataProvider() {
        return wizardDataHandler;
    }

    @Override
    public Observable<ControllerStatus> panelConnectionStatus() {
        return userDataLongPollingHandler.getPanelConnectionStatus();
    }

    @Override
    public Observable<Object> postCommand(Command.Request request) {
        return userDataRequests.postCommand(request)
                .map(response -> (Object) response);
    }

    @Override
    public Observable<Boolean> reconnectToController() {
        // connect runs once for each value that disconnect emits, so reconnection happens only
        // after disconnect emits.
        return disconnect()
                .flatMap(v -> connect());
    }

    @Override
    public Observable<Object> sendCommand(Command.Request request) {
        return userDataRequests.sendCommand(request)
                .map(response -> (Object) response);
    }

    @Override
    public Observable<Object> sendCommandToDevice(Command.Request request) {
        return userDataRequests.sendCommandToDevice(request)
                .map(response -> (Object) response);
    }

    @Override
    public void updateConfiguration(Configuration configuration) {
        // Protocols on the shared provider are refreshed before any handler receives the new
        // configuration.
        relayServersProvider.updateProtocols(configuration.schemaProtocols);
        Observable.from(baseRequestsHandlerList)
                .forEach(h -> h.updateConfiguration(configuration));
    }

    @SuppressWarnings("unchecked")
    private <T, E> Observable<T> executeGenericRequest(Func1NonNull<E, Observable<T>> action,
                                                Class<E> tClass) {
        E executor = getServiceExecutor(tClass);
        if (executor == null) {
            // A missing handler is reported through an error observable rather than by throwing or
            // returning null.
            return Observable.error(new Throwable(NO_EXECUTOR_AVAILABLE));
        }

        return action.call(executor);
    }

    @SuppressWarnings("unchecked")
    private <E> E getServiceExecutor(Class<E> tClass) {
        // Scans the in-memory list synchronously; toBlocking returns immediately because the
        // source is a finite list, the first instance of the type wins, and null comes back when
        // none matches.
        return Observable.from(baseRequestsHandlerList)
                .filter(h -> {
                    return tClass.isInstance(h);
                })
                .cast(tClass)
                .toBlocking()
                .firstOrDefault(null);
    }

    private void setConnectedToInternet(boolean isConnected) {
        // The relay provider is told of the network change before the polling handler sees the new
        // connectivity state.
        relayServersProvider.onNetworkChanged();
        userDataLongPollingHandler.setConnectedToInternet(isConnected);
    }
}
