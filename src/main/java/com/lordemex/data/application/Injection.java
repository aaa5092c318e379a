/*
 * Static service locator for the data layer: it holds app-wide singletons, builds some objects
 * fresh on each call, and resolves the current account and controller through
 * Accounts.getLastAccount. initialize must run first, because the context, the local connection
 * manager, the controllers repository and the factory behind provideControllerConnectionService
 * are only set there. When nothing is selected, lookups of the current account, controller or key
 * return null, -1, or a Single or Observable that carries an error, instead of throwing.
 */
package com.lordemex.data.application;

import android.content.Context;

import com.lordemex.data.accounts.Account;
import com.lordemex.data.accounts.Accounts;
import com.lordemex.data.accounts.Controller;
import com.lordemex.data.accounts.LinkedInAuthentication;
import com.lordemex.data.controller.persistence.ControllersDatabase;
import com.lordemex.data.controller.repository.ControllersMainRepository;
import com.lordemex.data.controller.repository.ControllersRepository;
import com.lordemex.data.ezlo.hub.ControllerConnectionsService;
import com.lordemex.data.ezlo.hub.ControllerService;
import com.lordemex.data.ezlo.hub.nma.connection.local.LocalConnectionManager;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.persistence.SharedPreferenceFixedPersister;
import com.lordemex.data.persistence.SharedPreferencePersister;
import com.lordemex.data.service.ConnectionFactory;
import com.lordemex.data.service.ConnectionServicesFactory;
import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.ControllerConnectionServiceFactory;
import com.lordemex.data.service.mios.WizardDataProvider;
import com.lordemex.data.service.mios.http.ConfigServersHandler;
import com.lordemex.data.service.mios.http.controller.AtomRequestsHandler;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.controller.geofence.GeofenceCacheService;
import com.lordemex.data.service.mios.http.controller.geofence.MiosGeofenceCacheService;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.staticdata.MqttStaticDataDecoder;
import com.lordemex.data.service.mios.mqtt.LinkedInConnectionFactory;
import com.lordemex.data.utils.InternetConnectionUpdates;
import com.lordemex.data.utils.InternetConnectionUpdatesHandler;
import com.lordemex.data.utils.NetworkConnectionUpdates;
import com.lordemex.data.utils.NetworkConnectionUpdatesHandler;

import io.reactivex.Single;

/**
 * Builds and provides the dependencies of the application.
 */
public final class Injection {

    /**
     * Created when the class loads and shared by every caller, including the local connection
     * manager built in initialize.
     */
    private final static NetworkConnectionUpdates networkConnectionUpdates = new NetworkConnectionUpdatesHandler();
    private final static InternetConnectionUpdates internetConnectionUpdates = new InternetConnectionUpdatesHandler();
    /**
     * Set only by initialize; provideControllerConnectionService delegates to it.
     */
    private static ControllerConnectionServiceFactory controllerCommunicationSettings;
    /**
     * Cache for getAtomWizardDataProvider, keyed by the serial and pkDevice fields below.
     */
    private static AtomRequestsHandler atomWizardDataProvider;
    private static String atomSerial;
    private static int atomPkDevice;
    private static ConfigServersHandler configServersHandler;
    private static Context context;
    private static ControllersRepository controllersRepository;
    private static LocalConnectionManager localConnectionManager;

    private Injection() {

    }

    /**
     * Returns the atom request handler, creating it on the first call or when the device changes.
     */
    public static WizardDataProvider getAtomWizardDataProvider(String serial, int pkDevice) {
        // The handler is reused while later calls pass the same serial and pkDevice.
        if (atomWizardDataProvider == null || pkDevice != atomPkDevice
                || (serial == null ? atomSerial != null : !serial.equals(atomSerial))) {
            // Example: calls with (s, 5) and then (s, 5) return the same handler, while a
            // following (s, 6) builds a new one; a null serial matches only a cached null serial.
            atomWizardDataProvider = new AtomRequestsHandler(serial, pkDevice);
            atomSerial = serial;
            atomPkDevice = pkDevice;
        }
        return atomWizardDataProvider;
    }

    /**
     * Initializes the dependencies of the application.
     */
    public static void initialize(Context context, ControllerConnectionServiceFactory controllerCommunicationSettings) {
        Injection.context = context;
        Injection.controllerCommunicationSettings = controllerCommunicationSettings;
        // Needs the context and the shared network updates, so it is built here rather than when
        // the class loads.
        localConnectionManager = new LocalConnectionManager(context, networkConnectionUpdates, providePersister());
        controllersRepository = new ControllersMainRepository(ControllersDatabase.getInstance(context).controllersDao());
    }

    /**
     * Replaces the handler on every call, overriding any handler created lazily by
     * provideConfigServersHandler.
     */
    public static void onConfigurationInit(Configuration configuration) {
        configServersHandler = new ConfigServersHandler(configuration);
    }

    public static Accounts provideAccounts() {
        return Accounts.getInstance();
    }

    public static ConfigServersHandler provideConfigServersHandler() {
        // Falls back to the configuration in ConfigurationHolder when onConfigurationInit has not
        // run yet.
        if (configServersHandler == null) {
            configServersHandler = new ConfigServersHandler(ConfigurationHolder.getConfiguration());
        }
        return configServersHandler;
    }

    public static Context provideContext() {
        return context;
    }

    /**
     * Null when there is no last account; otherwise whatever that account reports as its last
     * controller.
     */
    public static Controller provideController() {
        final Account account = provideAccounts().getLastAccount();
        if (account == null) {
            return null;
        }
        return account.getLastController();
    }

    public static ControllerConnectionService provideControllerConnectionService(String serial, Configuration configuration, ControllerCompleteProvider controllerCompleteProvider) {
        return controllerCommunicationSettings.buildControllerConnection(serial, configuration, controllerCompleteProvider);
    }

    /**
     * Reports a missing account as an error Single rather than returning null.
     */
    public static Single<ControllerConnectionsService> provideControllerConnectionsService() {
        final Account account = provideAccounts().getLastAccount();
        if (account == null) {
            return Single.error(new RuntimeException("Account not found"));
        }
        return Single.just(account.getControllerConnectionsService());
    }

    /**
     * Null when there is no last account or when that account has no last controller.
     */
    public static String provideControllerKey() {
        final Account account = Injection.provideAccounts().getLastAccount();
        if (account == null) {
            return null;
        }
        final Controller controller = account.getLastController();
        if (controller == null) {
            return null;
        }
        return account.getLastController().getControllerKey();
    }

    /**
     * The ControllerService here is the ezlo.hub type taken from the account's connections
     * service, not the one a Controller builds. A missing account and a missing key become error
     * Singles with different messages.
     */
    public static Single<ControllerService> provideControllerService() {
        final Account account = provideAccounts().getLastAccount();
        if (account == null) {
            return Single.error(new RuntimeException("Account not found"));
        }
        final String controllerKey = provideControllerKey();
        if (controllerKey == null) {
            return Single.error(new RuntimeException("Controller not found"));
        }
        return account.getControllerConnectionsService().getControllerConnection(controllerKey);
    }

    public static ControllersRepository provideControllersRepository() {
        return controllersRepository;
    }

    /**
     * -1 signals that there is no account or no configuration; otherwise the user key comes from
     * the decoded identity.
     */
    public static long provideCurrentUserPK() {
        final Account account = Injection.provideAccounts().getLastAccount();
        if (account == null || account.getConfiguration() == null) {
            return -1;
        }
        return account.getConfiguration().identityConfiguration.identityDecoded.pKUser;
    }

    /**
     * Same -1 rule as provideCurrentUserPK, but reads the account key instead.
     */
    public static long provideCurrentUserPKAccount() {
        final Account account = Injection.provideAccounts().getLastAccount();
        if (account == null || account.getConfiguration() == null) {
            return -1;
        }
        return account.getConfiguration().identityConfiguration.identityDecoded.pKAccount;
    }

    public static SharedPreferenceFixedPersister provideFixedPersister() {
        return SharedPreferenceFixedPersister.INSTANCE;
    }

    /**
     * A new instance on every call, as with the LinkedIn objects and the connection factory below.
     */
    public static GeofenceCacheService provideGeofenceCacheService() {
        return new MiosGeofenceCacheService();
    }

    public static InternetConnectionUpdates provideInternetConnectionUpdates() {
        return internetConnectionUpdates;
    }

    public static LinkedInAuthentication provideLinkedInAuthentication() {
        return new LinkedInAuthentication();
    }

    public static LinkedInConnectionFactory provideLinkedInConnectionFactory() {
        return new LinkedInConnectionFactory();
    }

    public static LocalConnectionManager provideLocalConnectionManager() {
        return localConnectionManager;
    }

    public static NetworkConnectionUpdates provideNetworkConnectionUpdates() {
        return networkConnectionUpdates;
    }

    /**
     * Turns a missing controller into an RxJava 1 error Observable, so chains fail through onError
     * instead of handling null.
     */
    public static rx.Observable<Controller> provideNonNullController() {
        final Controller controller = provideController();
        if (controller == null) {
            return rx.Observable.error(new RuntimeException("not connected to controller"));
        }
        return rx.Observable.just(controller);
    }

    public static Persister providePersister() {
        return SharedPreferencePersister.getInstance();
    }

    /**
     * A new factory on every call, so each Controller that takes one in its field initializer gets
     * its own.
     */
    public static ConnectionServicesFactory provideServicesFactory() {
        return new ConnectionFactory();
    }

    public static MqttStaticDataDecoder provideStaticDataDecoder() {
        return MqttStaticDataDecoder.getInstance();
    }
}
