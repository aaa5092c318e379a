/*
 * Wraps one link to a controller. connect, disconnect and reconnectToController each emit a
 * Boolean. getConnectionStatus gives the status at the moment of the call, while
 * panelConnectionStatus emits status as an Observable. The provider getters hand out the objects
 * that hold what the controller reports. Each execute method takes a function from a request
 * interface to an Observable and returns an Observable of that same type. Commands go out through
 * postCommand, sendCommand or sendCommandToDevice.
 */
package com.lordemex.data.service;

import com.lordemex.data.service.mios.LuStatusProvider;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.controller.ControllerRequests;
import com.lordemex.data.service.mios.http.controller.camera.CameraProxyRequests;
import com.lordemex.data.service.mios.http.controller.support.TechnicalSupportRequests;
import com.lordemex.data.service.mios.http.controller.variable.UserDataVariableRequests;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.Command;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticData;
import com.lordemex.data.utils.Func1NonNull;

import rx.Observable;

/**
 * The connection to a legacy controller, over its relay servers (HTTP) or over MQTT: requests,
 * commands, and the providers of the data the controller reports.
 */
public interface ControllerConnectionService {

    Observable<Boolean> connect();

    Observable<Boolean> disconnect();

    Observable<Boolean> reconnectToController();

    void updateConfiguration(Configuration configuration);

    ControllerStatus getConnectionStatus();

    Observable<ControllerStatus> panelConnectionStatus();

    ControllerNetworkTypeProvider getControllerNetworkTypeProvider();

    LuStatusProvider getLuStatusProvider();

    /**
     * The wildcard hides the provider's data type, so a caller must know that type to use what the
     * provider gives.
     */
    UserDataProvider<?> getUserDataProvider();

    WizardDataProvider getWizardDataProvider();

    Observable<MqttStaticData> getMqttStaticData();

    Observable<String> getStaticFileContents(String file);

    <T> Observable<T> executeCameraProxyRequest(Func1NonNull<CameraProxyRequests, Observable<T>> action);

    <T> Observable<T> executeControllerRequest(Func1NonNull<ControllerRequests, Observable<T>> action);

    <T> Observable<T> executeTechnicalSupportRequest(Func1NonNull<TechnicalSupportRequests, Observable<T>> action);

    <T> Observable<T> executeVariableRequest(Func1NonNull<UserDataVariableRequests, Observable<T>> action);

    /**
     * All three command calls take the same Command.Request and emit Object, so a caller that
     * needs the reply must cast it.
     */
    Observable<Object> postCommand(Command.Request request);

    Observable<Object> sendCommand(Command.Request request);

    Observable<Object> sendCommandToDevice(Command.Request request);
}
