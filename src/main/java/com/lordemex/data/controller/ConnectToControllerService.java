package com.lordemex.data.controller;

import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;

import n.e_2;

public interface ConnectToControllerService {

    e_2<ControllersWifiArray> getControllersList();

    e_2<ControllersWifiArray> getDeviceLocatorInfo(String version, String serialNumber, String pkDevice);

    e_2<ControllerEula> getEula();

    e_2<LanguageArray> getEulaLanguagesSupport();

    e_2<StatusControllerEula> getEulaStatus();

    e_2<ControllerMacValidatorArray> validateControllerMAC(String controllerMAC);

}
