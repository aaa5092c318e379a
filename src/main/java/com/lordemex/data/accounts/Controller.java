/*
 * Wraps one configured controller: it keeps the simple configuration model and the controller key,
 * builds the per-controller services from a connection factory, and forwards connect, status and
 * data calls to the connection service. Both constructors go through updateController. The first
 * time, it builds the services. After that it only pushes a changed model or configuration into
 * the existing services, so the getters keep returning the same service objects. The nested
 * Persist type is the JSON snapshot used to save a controller and rebuild it through the second
 * constructor.
 */
package com.lordemex.data.accounts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.application.Injection;
import com.lordemex.data.service.ConnectionServicesFactory;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerService;
import com.lordemex.data.service.mios.UserDataProvider;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteHandler;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.controller.geofence.GeoFenceOperations;
import com.lordemex.data.service.mios.http.controller.geofence.MiosGeoFenceOperations;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.ControllerStatus;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticData;

/**
 * Controller is the object that represents a single controller,
 * it contains all of the methods that are related to that controller.
 */
public class Controller {

    /**
     * Jackson-serializable snapshot of a controller, holding the simple configuration model and
     * the key under fixed JSON property names.
     */
    static class Persist {

        @JsonProperty("simpleController")
        com.lordemex.data.service.mios.models.configuration.Controller.Simple controller;

        @JsonProperty("controllerKey")
        String controllerKey;

        /**
         * Copies references, not values: the snapshot shares the same simple model object that the
         * Controller holds.
         */
        Persist(Controller controller) {
            this.controller = controller.getController();
            this.controllerKey = controller.getControllerKey();
        }

        public Persist() {
        }
    }

    /**
     * Each Controller gets a fresh factory, because provideServicesFactory builds a new
     * ConnectionFactory on every call.
     */
    private final ConnectionServicesFactory connectionServicesFactory = Injection.provideServicesFactory();
    private com.lordemex.data.service.mios.models.configuration.Controller.Simple controller;
    /**
     * Typed as the handler rather than the provider interface because updateServices needs the
     * handler's updateControllerSimple; getControllerCompleteProvider exposes it only as the
     * interface.
     */
    private ControllerCompleteHandler controllerCompleteProvider;
    private ControllerConnectionService controllerConnectionService;
    private String controllerKey;
    private ControllerService controllerService;
    private GeoFenceOperations geoFenceOperations;
    private UserDataProvider<?> userDataProvider;
    private WizardDataProvider wizardDataProvider;

    public Controller(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller, Configuration configuration) {
        updateController(controller, configuration);
    }

    /**
     * The order matters: the complete handler needs controllerService, the connection service
     * needs the handler, and the geofence operations and both data providers need the connection
     * service. All of them are keyed by controller.pKDevice.
     */
    private void createControllerServices(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller, Configuration configuration) {
        controllerService = connectionServicesFactory.buildControllerService(configuration, controller.pKDevice);
        controllerCompleteProvider = new ControllerCompleteHandler(controllerService, controller);
        controllerConnectionService = connectionServicesFactory.buildControllerConnection(controller.pKDevice, configuration, controllerCompleteProvider);
        geoFenceOperations = new MiosGeoFenceOperations(configuration, controller.pKDevice, controllerConnectionService);
        userDataProvider = controllerConnectionService.getUserDataProvider();
        wizardDataProvider = controllerConnectionService.getWizardDataProvider();
    }

    /**
     * Fire-and-forget disconnect. It takes only the first emission and turns any error into FALSE,
     * so the bare subscribe() never receives an unhandled error; the result is discarded.
     */
    static void disconnectConnection(ControllerConnectionService ctrService) {
        ctrService.disconnect().take(1)
                .onErrorReturn((throwable) -> Boolean.FALSE)
                .subscribe();
    }

    private void recreateControllerService(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller, Configuration configuration) {
        // The connection service stands for the whole set, because createControllerServices
        // assigns every service field together.
        if (controllerConnectionService == null) {
            createControllerServices(controller, configuration);
        } else {
            // Passes this.controller, which updateController has just set to the new model and
            // updateConfiguration leaves as it is; the existing services keep their instances and
            // only receive the new data.
            updateServices(this.controller, configuration);
        }
    }

    private void setController(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller) {
        this.controller = controller;
    }

    private void updateServices(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller, Configuration configuration) {
        controllerCompleteProvider.updateControllerSimple(controller);
        controllerService.setConfiguration(configuration);
        controllerConnectionService.updateConfiguration(configuration);
        geoFenceOperations.updateConfiguration(configuration);
    }

    public rx.Observable<Boolean> connect() {
        return controllerConnectionService.connect();
    }

    public rx.Observable<Boolean> disconnect() {
        return controllerConnectionService.disconnect();
    }

    public com.lordemex.data.service.mios.models.configuration.Controller.Simple getController() {
        return controller;
    }

    public ControllerCompleteProvider getControllerCompleteProvider() {
        return controllerCompleteProvider;
    }

    public ControllerConnectionService getControllerConnectionService() {
        return controllerConnectionService;
    }

    public String getControllerKey() {
        return controllerKey;
    }

    public ControllerService getControllerService() {
        return controllerService;
    }

    public ControllerStatus getCurrentConnectionStatus() {
        return controllerConnectionService == null ? null : controllerConnectionService.getConnectionStatus();
    }

    public GeoFenceOperations getGeoFenceOperations() {
        return geoFenceOperations;
    }

    public rx.Observable<MqttStaticData> getMqttStaticData() {
        return getControllerConnectionService().getMqttStaticData();
    }

    public rx.Observable<String> getStaticFileContents(String staticFile) {
        return getControllerConnectionService().getStaticFileContents(staticFile);
    }

    public UserDataProvider<?> getUserDataProvider() {
        return userDataProvider;
    }

    public WizardDataProvider getWizardDataProvider() {
        return wizardDataProvider;
    }

    /**
     * Blocks the calling thread until the lookup finishes. It finds the connection by this
     * controller's key in the account returned by getLastAccount, not through this object's own
     * services. Any error, such as having no last account, yields false.
     */
    public boolean isOnNewFirmware() {
        return Injection.provideControllerConnectionsService()
                .flatMap((controllerConnService) -> controllerConnService.getControllerConnection(controllerKey))
                .map((controllerG) -> controllerG.hasNewFirmware())
                .onErrorReturn((throwable) -> Boolean.FALSE)
                .blockingGet();
    }

    /**
     * share() lets several subscribers use one upstream subscription, which starts with the first
     * subscriber and is dropped after the last one unsubscribes.
     */
    public rx.Observable<ControllerStatus> panelConnectionStatus() {
        return controllerConnectionService.panelConnectionStatus().share();
    }

    public rx.Observable<Boolean> reConnect() {
        return controllerConnectionService.reconnectToController();
    }

    void setControllerKey(String controllerKey) {
        this.controllerKey = controllerKey;
    }

    void updateConfiguration(Configuration configuration) {
        recreateControllerService(getController(), configuration);
    }

    /**
     * Work happens only for a model that differs by equals; an equal model is ignored along with
     * the configuration passed with it. On the first call getController() is null, so any non-null
     * model builds the services.
     */
    public void updateController(com.lordemex.data.service.mios.models.configuration.Controller.Simple controller, Configuration configuration) {
        if (!controller.equals(getController())) {
            setController(controller);
            recreateControllerService(controller, configuration);
        }
    }

    /**
     * Mutates the shared model in place, so anything holding getController(), including a Persist
     * snapshot built from it, sees the new name; then all accounts are saved.
     */
    public void updateControllerName(String controllerName) {
        controller.name = controllerName;
        Injection.provideAccounts().persistAccounts();
    }

    /**
     * Restores a saved controller: the services are built from the snapshot's model first and the
     * key is set afterwards, so the key is still null while the services are created.
     */
    public Controller(Configuration configuration, Persist persistController) {
        updateController(persistController.controller, configuration);
        setControllerKey(persistController.controllerKey);
    }
}
