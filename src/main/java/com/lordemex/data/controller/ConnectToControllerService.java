/*
 * Declares six RxJava 1 calls for listing and locating controllers, fetching the EULA, its
 * supported languages and its status, and validating a controller MAC address; each emits a single
 * model type from the mqtt models package.
 */
package com.lordemex.data.controller;

import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;

import rx.Observable;

public interface ConnectToControllerService {

    Observable<ControllersWifiArray> getControllersList();

    /**
     * Takes three caller-supplied strings that an implementer forwards in this order, so swapping
     * arguments changes the request rather than failing to compile.
     */
    Observable<ControllersWifiArray> getDeviceLocatorInfo(String version, String serialNumber, String pkDevice);

    Observable<ControllerEula> getEula();

    Observable<LanguageArray> getEulaLanguagesSupport();

    Observable<StatusControllerEula> getEulaStatus();

    Observable<ControllerMacValidatorArray> validateControllerMAC(String controllerMAC);

}
