package com.lordemex.data.service;

import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.energy.EnergyCardData;
import com.lordemex.data.service.mios.models.controller.guest.GuestController;
import com.lordemex.data.service.mios.models.customer.CustomerDevice;
import com.lordemex.data.service.nortek.models.LocalDevices;

import java.util.List;

import rx.Observable;

/**
 * What the account servers know of one controller of the account: its details and servers, its
 * devices, guest users and energy data.
 */
public interface ControllerService {

    Observable<String> addDevices(List<CustomerDevice> devices);

    Observable<String> deleteDevices(List<CustomerDevice> devices);

    Observable<Controller.Complete> getControllerComplete(Controller.Simple ctrlDetails);

    Observable<Controller.Details> getControllerDetails();

    Observable<Controller.Servers> getControllerServers();

    Observable<List<CustomerDevice>> getDevices();

    Observable<EnergyCardData> getEnergyCardData();

    Observable<GuestController.GuestUsersList> getGuestUsersPermissions();

    Observable<LocalDevices> getLocalDevices();

    /**
     * The configuration changed (new identity): later calls use it.
     */
    void setConfiguration(Configuration config);
}
