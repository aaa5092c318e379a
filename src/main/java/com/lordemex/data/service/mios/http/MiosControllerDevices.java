/*
 * Calls controller-scoped REST endpoints for one controller id: listing, adding and deleting
 * customer devices, reading controller details, servers, guest permissions and local devices, and
 * reading energy card data. Device calls go through an identity service built from the
 * configuration, while energy data uses a fixed base URL. getControllerComplete zips the details
 * and servers calls, plus guest permissions for guest controllers, into one Controller.Complete.
 * setConfiguration replaces the configuration and rebuilds both services.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.ControllerService;
import com.lordemex.data.service.mios.http.retrofit.DevicesService;
import com.lordemex.data.service.mios.http.retrofit.EnergyCardService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactory;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.energy.EnergyCardData;
import com.lordemex.data.service.mios.models.controller.guest.GuestController;
import com.lordemex.data.service.mios.models.customer.CustomerDevice;
import com.lordemex.data.service.mios.models.customer.DevicesRequestWrapper;
import com.lordemex.data.service.nortek.models.LocalDevices;
import com.lordemex.data.utils.ConfigurationUtils;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class MiosControllerDevices implements ControllerService {
    /**
     * A fixed base URL; it is not read from the configuration.
     */
    private static final String ENERGY_CARD_URL = "https://energy.example/api/energy/data";

    /**
     * Sent with every per-controller request, so one instance serves a single controller.
     */
    private final String controllerId;

    private Configuration configuration;

    private DevicesService devicesService;
    private EnergyCardService energyCardService;

    /**
     * Initializes the class with configurations and service types needed to
     * gather controller data
     */
    public MiosControllerDevices(Configuration configuration, final String controllerIdentifier) {
        this.controllerId = controllerIdentifier;
        this.configuration = configuration;

        devicesService = createDeviceService(configuration);
        energyCardService = createEnergyService(configuration);
        setConfiguration(configuration);
    }

    private static DevicesService createDeviceService(final Configuration configuration) {
        return MiosRestRetrofitFactoryUtils.buildIdentityService(configuration, DevicesService.class);
    }

    /**
     * The configuration argument is not used; the service depends only on ENERGY_CARD_URL.
     */
    private static EnergyCardService createEnergyService(final Configuration configuration) {
        return new MiosRestRetrofitFactory.Builder()
            .setBaseUrls(ENERGY_CARD_URL)
            .build()
            .createService(EnergyCardService.class);
    }

    /**
     * Rebuilds both services from the configuration field, so the field must be assigned before
     * this runs.
     */
    private void reconfigure() {
        devicesService = createDeviceService(configuration);
        energyCardService = createEnergyService(configuration);
    }

    @Override
    public Observable<String> addDevices(List<CustomerDevice> devices) {
        // The devices are wrapped in a DevicesRequestWrapper and the request is subscribed on the
        // io scheduler.
        return devicesService.addDevice(new DevicesRequestWrapper(devices))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<String> deleteDevices(final List<CustomerDevice> devices) {
        DevicesRequestWrapper wrapper = new DevicesRequestWrapper(devices);
        return devicesService.deleteDevice(wrapper);
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public Observable<Controller.Complete> getControllerComplete(final Controller.Simple ctrlDetails) {
        Observable<Controller.Complete> controllerObservable;

        // The concrete type of ctrlDetails picks the result type. zip waits for the first item of
        // each source, and an error from any source fails the whole result; when guest users are
        // disabled, g arrives as null.
        if (ctrlDetails instanceof GuestController.Simple) {
            // Get controller details, servers and guest permissions from the REST service
            controllerObservable = Observable.zip(this.getControllerDetails(), this.getControllerServers(), this.getGuestUsersPermissions(),
                (cD, cS, g) -> new GuestController.Complete(ctrlDetails, cD, cS, g));
        } else {
            // Get controller details and servers from the REST service
            controllerObservable = Observable.zip(this.getControllerDetails(), this.getControllerServers(),
                (cD, cS) -> new Controller.Complete(ctrlDetails, cD, cS));
        }

        // subscribeOn applies to the zipped subscription, so all the requests start on the io
        // scheduler.
        return controllerObservable.subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<Controller.Details> getControllerDetails() {
        return devicesService.getControllerDetails(controllerId);
    }

    @Override
    public Observable<Controller.Servers> getControllerServers() {
        return devicesService.getControllerServers(controllerId);
    }

    @Override
    public Observable<List<CustomerDevice>> getDevices() {
        // Unwraps the device list from its wrapper; doOnError only logs, so the error still
        // reaches the subscriber.
        return devicesService.getDevices(controllerId)
            .map(wrapper -> wrapper.customerDevices)
            .doOnError(e -> Timber.e("Get Devices"+e.getMessage()))
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<EnergyCardData> getEnergyCardData() {
        return energyCardService.getEnergyCardData(controllerId)
            .subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<GuestController.GuestUsersList> getGuestUsersPermissions() {

        // Emitting a single null instead of an empty Observable lets the guest zip in
        // getControllerComplete still produce a value.
        if (ConfigurationUtils.isGuestUserEnabled()) {
            return devicesService.getGuestUsersPermissions(controllerId);
        } else {
            return Observable.just(null);
        }
    }

    @Override
    public Observable<LocalDevices> getLocalDevices() {
        return devicesService.getLocalDevices(controllerId)
                .doOnError(e -> Timber.e("Get Devices"+e.getMessage()))
                .subscribeOn(Schedulers.io());
    }

    @Override
    public void setConfiguration(Configuration config) {
        configuration = config;
        reconfigure();
    }
}
