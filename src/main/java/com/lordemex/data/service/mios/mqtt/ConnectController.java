/*
 * Exposes the controller-connection operations of ConnectToControllerService by forwarding every
 * call, with its arguments unchanged, to one ConnectionController built when this object is
 * constructed. The Rx observables come straight from that delegate, so their threading, errors and
 * caching are whatever it provides.
 */
package com.lordemex.data.service.mios.mqtt;

import com.lordemex.data.controller.ConnectToControllerService;
import com.lordemex.data.controller.ConnectionController;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;

public class ConnectController implements ConnectToControllerService {

    /**
     * Created once in the constructor and shared by every method, so all calls made through one
     * ConnectController reach the same delegate.
     */
    private final ConnectionController CONNECTION_CONTROLLER;

    public ConnectController() {
        CONNECTION_CONTROLLER = new ConnectionController();
    }

    @Override
    public rx.Observable<ControllersWifiArray> getControllersList() {
        return CONNECTION_CONTROLLER.getControllersList();
    }

    @Override
    public rx.Observable<ControllersWifiArray> getDeviceLocatorInfo(String pk_account, String net_key, String net_pw) {
        return CONNECTION_CONTROLLER.getDeviceLocatorInfo(pk_account, net_key, net_pw);
    }

    @Override
    public rx.Observable<ControllerEula> getEula() {
        return CONNECTION_CONTROLLER.getEula();
    }

    @Override
    public rx.Observable<LanguageArray> getEulaLanguagesSupport() {
        return CONNECTION_CONTROLLER.getEulaLanguagesSupport();
    }

    @Override
    public rx.Observable<StatusControllerEula> getEulaStatus() {
        return CONNECTION_CONTROLLER.getEulaStatus();
    }

    @Override
    public rx.Observable<ControllerMacValidatorArray> validateControllerMAC(String mac) {
        return CONNECTION_CONTROLLER.validateControllerMAC(mac);
    }
}
