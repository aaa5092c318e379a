package com.lordemex.data.accounts;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerServiceFactory;
import com.lordemex.data.ezlo.hub.nma.ControllerConnectionsManagerFactory;
import com.lordemex.data.service.ConnectionServicesFactory;
import com.lordemex.data.service.ControllerDetailsService;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.models.configuration.Configuration;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * This model will have all the data stored in account instance
 * This can be a persisted account model or a newly created from a newly generated tokens
 *
 */
public class Account {


    /**
     * private fields for account data storage
     */
    private final HashMap<String, Controller> connectedControllers = new HashMap<>();

    /**
     * Emits the last connected controller, or null when none is selected or the last one was
     * removed.
     */
    private final rx.subjects.Subject<Controller, Controller> lastConnectedControllerSubject = rx.subjects.BehaviorSubject.create();

    private String lastControllerId;

    private Configuration configuration;

    private CredentialsService credentialsService;

    private final UserAccountDataHolder userAccountDataHolder;

    private ControllerConnectionsService controllerConnectionsService;

    private ControllerDetailsService controllerDetailsService;

    private String accountKey;


    /**
     * factory to build the different services for the {@link Configuration} of this account
     */
    private final ConnectionServicesFactory connectionServicesFactory;


    /**
     * Constructor used on restoring persisted account data
     *
     * @param persistedAccount the persisted account data
     */
    public Account(Persist persistedAccount, ConnectionServicesFactory servicesFactory) {
        // Must be assigned first, because buildCredentials and initConnectionServices below both
        // use it.
        connectionServicesFactory = servicesFactory;

        // Persisted data may have no session keys, so null is replaced with an empty map before
        // the configuration is kept.
        if (persistedAccount.configuration.sessionKeys == null) {
            persistedAccount.configuration.sessionKeys = new HashMap<>();
        }

        // A missing xAppCloudHeader falls back to the value from the global configuration.
        if (persistedAccount.configuration.authConfiguration.xAppCloudHeader == null) {
            persistedAccount.configuration.authConfiguration.xAppCloudHeader = ConfigurationHolder.getConfiguration().authConfiguration.xAppCloudHeader;
        }
        configuration = persistedAccount.configuration;
        // Built from the restored configuration. It has to come before UserAccountDataHolder,
        // which takes it.
        credentialsService = connectionServicesFactory.buildCredentials(configuration);

        userAccountDataHolder = new UserAccountDataHolder(credentialsService);

        setAccountKey(persistedAccount.accountKey);

        // Entries whose value or inner controller is null are skipped, so getController returns
        // null for those keys.
        for (Map.Entry<String, Controller.Persist> persistedController : persistedAccount.controllers.entrySet()) {
            if (persistedController != null && persistedController.getValue() != null && persistedController.getValue().controller != null)
                connectedControllers.put(persistedController.getKey(), new Controller(getConfiguration(), persistedController.getValue()));
        }
        // Runs after the controllers are restored so the saved id resolves to a model. An unknown
        // id emits null.
        setupLastController(persistedAccount.lastController);
        // Runs last because it needs both configuration and credentialsService.
        initConnectionServices();

    }

    /**
     * Constructor to used on account creation
     */

    public Account(ConnectionServicesFactory servicesFactory, CredentialsService credentialsService) {
        this.connectionServicesFactory = servicesFactory;
        this.credentialsService = credentialsService;

        // A new account has no controllers, so the last controller starts as null.
        configuration = credentialsService.getConfiguration();

        userAccountDataHolder = new UserAccountDataHolder(credentialsService);

        // Emits null so subscribers get an initial value.
        setupLastController(null);

        this.initConnectionServices();
    }

    /**
     * Keyed by pKDevice. A controller with the same key replaces the earlier one, becomes the last
     * controller, is emitted, and every account is persisted.
     */
    private Controller addConnectedController(final Controller controller) {

        String controllerKey = controller.getController().pKDevice;
        controller.setControllerKey(controllerKey);

        connectedControllers.put(controllerKey, controller);

        //Update controller reference and next event
        lastControllerId = controllerKey;
        lastConnectedControllerSubject.onNext(controller);


        // Writes the whole account store, not only this account.
        Injection.provideAccounts().persistAccounts();
        return controller;
    }

    private void initConnectionServices() {

        controllerDetailsService = connectionServicesFactory.buildControllerDetailsService(configuration);

        // The first call builds the connection service. Later calls keep the same instance and
        // hand it the new credentials and details service.
        if (controllerConnectionsService == null) {
            controllerConnectionsService = new ControllerConnectionsManagerFactory(credentialsService, controllerDetailsService).buildControllerConnectionsService();
        } else {
            controllerConnectionsService.updateConfiguration(credentialsService, new ControllerServiceFactory(controllerDetailsService));
        }
    }

    private void setupLastController(String lastController) {
        this.lastControllerId = lastController;

        // A null id and an id not in the map both emit null.
        Controller lastControllerModel = lastController == null ? null : connectedControllers.get(lastController);

        lastConnectedControllerSubject.onNext(lastControllerModel);
    }

    /**
     * Store updated configuration
     */
    private void updateConfiguration(Configuration configuration) {
        // Order matters: configuration first, then credentials built from it, then the services
        // that use both.
        this.configuration = configuration;
        credentialsService = connectionServicesFactory.buildCredentials(this.configuration);
        initConnectionServices();
        // Skipped when buildCredentials yields null, which leaves the holder on its previous
        // credentials service.
        if (credentialsService != null && userAccountDataHolder != null)
            this.userAccountDataHolder.updateCredentialsService(credentialsService);
    }


    /**
     * Accept eula
     */
    public Observable<Void> acceptEula(String pin) {
        return credentialsService.acceptEula(pin);
    }


    /**
     * Change Vera account password
     */
    public Observable<Boolean> changePassword(final String oldPassword, final String newPassword) {
        // String.valueOf turns a null username into the text "null" instead of throwing.
        String username = String.valueOf(configuration.userLoginData.username);
        return credentialsService.changePassword(username, oldPassword, newPassword);
    }

    /**
     * Connect to controller creating a new {@link Controller} instance.
     */
    public Observable<Boolean> connectController(final com.lordemex.data.service.mios.models.configuration.Controller.Simple controller) {
        return createController(controller).connect();
    }


    /**
     * Create a new {@link Controller} instance with the selected {@link Controller}
     *
     * @param simple the controller model from the online server
     * @return a new {@link Controller} based on the current data
     */
    public Controller createController(final com.lordemex.data.service.mios.models.configuration.Controller.Simple simple) {

        //Make sure we are not creating an existing controller
        Controller controller = connectedControllers.get(simple.pKDevice);

        // Reuses the existing instance for the same pKDevice and updates it in place, so
        // references held elsewhere keep working.
        if (controller == null) {
            controller = new Controller(simple, getConfiguration());
        } else {
            //refresh current controller
            controller.updateController(simple, getConfiguration());
        }
        // In both cases the controller becomes the last one and accounts are persisted.
        return addConnectedController(controller);
    }

    public String getAccountKey() {
        return accountKey;
    }

    public Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Returns the live map, not a copy. Changes made by callers affect this account and what gets
     * persisted.
     */
    public HashMap<String, Controller> getConnectedControllers() {
        return connectedControllers;
    }

    public Controller getController(String controllerKey) {
        return connectedControllers.get(controllerKey);
    }

    public ControllerConnectionsService getControllerConnectionsService() {
        return controllerConnectionsService;
    }

    public ControllerDetailsService getControllerDetailsService() {
        return controllerDetailsService;
    }

    public CredentialsService getCredentialsService() {
        return credentialsService;
    }

    public Observable<Controller> getLastConnectedControllerObservable() {
        return lastConnectedControllerSubject;
    }

    /**
     * Null when no last controller is set or its id is not in the map.
     */
    public Controller getLastController() {
        return getController(lastControllerId);
    }

    public UserAccountDataHolder getUserAccountDataHolder() {
        return userAccountDataHolder;
    }

    public boolean isDealerAccount() {
        // identityDecoded itself is not null-checked.
        return getConfiguration() != null && getConfiguration().identityConfiguration != null && getConfiguration().identityConfiguration.identityDecoded.isDealerAccount();
    }

    public boolean isImpersonatedAccount() {
        return getConfiguration() != null && getConfiguration().identityConfiguration != null && getConfiguration().identityConfiguration.identityDecoded.isImpersonatedAccount();
    }

    /**
     * Reconnect the controller with the controllerKey corresponding to the param controllerKey
     *
     * @param controllerKey the key for the controller we want to reconnect
     * @return a {@link Boolean} observable with the current status of the controller
     */
    public Observable<Boolean> reconnectController(String controllerKey) {
        // controllerKey must name a connected controller. Otherwise getController returns null and
        // this call throws NullPointerException.
        return getController(controllerKey).reConnect();
    }

    /**
     * Update {@link #configuration} hold on this account
     */
    public void refreshAccount(Configuration configuration) {
        // The account's own configuration and services are replaced first, then each controller
        // gets the same configuration.
        updateConfiguration(configuration);
        for (Controller controller : connectedControllers.values()) {
            controller.updateConfiguration(configuration);
        }
    }

    /**
     * Removes controller from the collection of connected ones
     */
    public void removeController(String controllerKey) {
        // Checked before removal. TextUtils.equals is also true when both values are null.
        boolean removingLastController = TextUtils.equals(controllerKey, lastControllerId);
        final Controller controller = connectedControllers.remove(controllerKey);
        // An unknown key removes nothing, but the last-controller reset and the persist below
        // still run.
        if (controller != null) {
            Controller.disconnectConnection(controller.getControllerConnectionService());
        }
        if (removingLastController) {
            if (connectedControllers.size() > 0) {
                // Another remaining key becomes the last controller; which one depends on HashMap
                // iteration order.
                String otherControllerId = Observable.from(connectedControllers.keySet())
                        .toBlocking().first();
                lastControllerId = otherControllerId;
            } else {
                lastControllerId = null;
            }
            // Subscribers get null here even when a replacement id was chosen, so the new last
            // controller must be read via getLastController.
            lastConnectedControllerSubject.onNext(null);
        }
        Injection.provideAccounts().persistAccounts();
    }

    /**
     * Set the accountKey for this account
     */
    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }


    /**
     * Class hold with all the persisted data to retrieve later the account
     */
    public static class Persist {

        /**
         * Keys mirror connectedControllers, which are pKDevice values.
         */
        @JsonProperty("controllers")
        public HashMap<String, Controller.Persist> controllers;


        /**
         * The configuration of this account
         */
        @JsonProperty("configuration")
        public Configuration configuration;

        /**
         * account key it's the global account data identifier
         */

        @JsonProperty("accountKey")
        public String accountKey;

        /**
         * The last controller as it's the id of the controller so we can retrieve the proper one
         */
        @JsonProperty("lastController")
        public String lastController;

        public Persist(Account account) {
            // Creates the controllers map before it is filled.
            this();
            configuration = account.getConfiguration();
            accountKey = account.getAccountKey();
            for (Map.Entry<String, Controller> controllerEntry : account.connectedControllers.entrySet()) {
                // Null controllers are left out of the saved data.
                if (controllerEntry != null && controllerEntry.getValue() != null)
                    controllers.put(controllerEntry.getKey(), new Controller.Persist(controllerEntry.getValue()));
            }

            lastController = account.lastControllerId;
        }


        /**
         * Jackson needs a no-argument constructor. Without a "controllers" field in the JSON, the
         * map stays empty rather than null.
         */
        public Persist() {
            controllers = new HashMap<>();
        }
    }
}
