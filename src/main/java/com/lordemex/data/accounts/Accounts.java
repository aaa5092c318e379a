/*
 * Keeps the app's accounts in a map keyed by a string built from each account id, remembers the
 * key added last, and writes the map to the persister as JSON. The singleton rebuilds the map from
 * storage when it is created. Login, account creation and impersonation each build credentials
 * from the global configuration and wrap them in a new Account. addAccount then stores it,
 * replacing any account with the same key, persists, and announces the new last account to
 * AccountConnectionEvents. Controller, EULA and privacy requests go to services the factory builds
 * anew on each call.
 */
package com.lordemex.data.accounts;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.lordemex.data.application.ConfigurationHolder;
import com.lordemex.data.application.Injection;
import com.lordemex.data.controller.ConnectToControllerService;
import com.lordemex.data.persistence.Persister;
import com.lordemex.data.service.ConnectionServicesFactory;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.PrivacyServicesService;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;
import com.lordemex.data.utils.Json;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import rx.Observable;

/**
 * This class will a collection that will keep a global list of the current account generated
 * because the local accounts assigned to each user it's a list we are going to need a wrapper to put
 * all those together.
 */
public class Accounts {

    private final ConnectionServicesFactory connectionServicesFactory;

    private final Persister persister;

    /**
     * Keyed by formatKeyForAccount output; as a HashMap its iteration order is unspecified, which
     * decides the account that getDealerAccount and removeAccount pick.
     */
    private final HashMap<String, Account> accounts;

    /**
     * Key of the account added or restored last, or null when there is none.
     */
    private String lastAccount;

    private static Accounts instance;

    /**
     * The first call builds the instance, and its constructor reads and parses the stored accounts
     * on the calling thread.
     */
    public static synchronized Accounts getInstance() {
        if (instance == null)
            instance = new Accounts();
        return instance;
    }


    /**
     * Creates a new account; notification only users are not added
     *
     * @return the key of the added account, or an empty string if it was not added
     */
    public Observable<String> createAccount(String email, String password, String confirmPassword) {
        // No account exists yet, so credentials come from the global configuration; the Account
        // built in the map step reads its configuration from this same credentials service.
        final CredentialsService credentialsService = connectionServicesFactory.buildCredentials(ConfigurationHolder.getConfiguration());
        return credentialsService.createAccount(email, password, confirmPassword).map(new rx.functions.Func1<Configuration, String>() {
            @Override
            public String call(Configuration configuration) {
                //Create account model
                final Account account = new Account(connectionServicesFactory, credentialsService);
                // Notification-only users are not stored, and the observable emits an empty string
                // instead of a key.
                if (account.getConfiguration().identityConfiguration.identityDecoded.isNotificationOnlyUser()) {
                    return "";
                } else {
                    return addAccount(account);
                }
            }
        });
    }

    /**
     * Method that will use to execute all privacySettings operations for accounts and devices
     */
    public <T> Observable<T> executePrivacyServicesOperation(final rx.functions.Func1<PrivacyServicesService, Observable<T>> operation) {
        // The operation is called at once with a fresh service built for the last account's
        // configuration, or for the global one when there is no last account.
        return operation.call(buildPrivacyServicesService());
    }


    /**
     * Method that will return the {@link Account} stored under the given accountKey
     */
    public Account getAccount(String accountKey) {
        return accounts.get(accountKey);
    }


    /**
     * Returns a new list, so adding to or removing from it does not change the stored accounts.
     */
    public ArrayList<Account> getAccounts() {

        final ArrayList<Account> accountsList = new ArrayList<>();

        for (Account account : accounts.values()) {
            accountsList.add(account);
        }
        return accountsList;
    }

    /**
     * Method to be called when we need to get the list of controllers
     */
    public Observable<ControllersWifiArray> getControllersList() {
        return buildConnectToControllerService().getControllersList().map(controllersWifiArray -> controllersWifiArray);

    }

    /**
     * @return return the dealer account, null if none is available
     */
    public Account getDealerAccount() {
        // Returns the first dealer account in map iteration order; with several dealer accounts
        // the one returned is unspecified.
        for (final Account account : accounts.values()) {
            if (account.isDealerAccount()) {
                return account;
            }
        }
        return null;
    }

    /**
     * Method that will call the device locator info endpoint
     */
    public Observable<ControllersWifiArray> getDeviceLocatorInfo(String version, String appVersion, String macAddresses) {
        return buildConnectToControllerService().getDeviceLocatorInfo(version, appVersion, macAddresses);
    }

    public Observable<ControllerEula> getEula() {
        return buildConnectToControllerService().getEula().map(controllerEula -> controllerEula);
    }

    public Observable<LanguageArray> getEulaLanguagesSupport() {
        return buildConnectToControllerService().getEulaLanguagesSupport().map(languageArray -> languageArray);
    }

    public Observable<StatusControllerEula> getEulaStatus() {
        return buildConnectToControllerService().getEulaStatus().map(statusControllerEula -> statusControllerEula);
    }

    /**
     * Null when lastAccount is null or names no stored account.
     */
    public Account getLastAccount() {
        return getAccount(lastAccount);
    }

    /**
     * Unlike logIn and createAccount, this adds the account with no notification-only check.
     */
    public Observable<String> impersonate(final long userId, final Configuration impersonateConfig) {
        final CredentialsService credentialsService = connectionServicesFactory.buildCredentials(ConfigurationHolder.getConfiguration());
        return credentialsService.impersonate(userId, impersonateConfig).map(new rx.functions.Func1<Configuration, String>() {
            @Override
            public String call(Configuration configuration) {
                //Create account model
                final Account account = new Account(connectionServicesFactory, credentialsService);
                return addAccount(account);
            }
        });
    }

    public Observable<String> logIn(final String email, final String password, final boolean shouldAddDuplicatedRemote) {

        final CredentialsService credentialsService = connectionServicesFactory.buildCredentials(ConfigurationHolder.getConfiguration());

        return credentialsService.login(email, password).map(new rx.functions.Func1<Configuration, String>() {
            @Override
            public String call(Configuration configuration) {
                //Create account model
                final Account account = new Account(connectionServicesFactory, credentialsService);
                // When shouldAddDuplicatedRemote is true, notification-only users are stored too;
                // otherwise the observable emits an empty string.
                if (account.getConfiguration().identityConfiguration.identityDecoded.isNotificationOnlyUser() && !shouldAddDuplicatedRemote) {
                    return "";
                } else {
                    return addAccount(account);
                }

            }
        });
    }


    public void persistAccounts() {
        // Each Account is converted to its Account.Persist form at this moment.
        final Persist accountPersist = new Persist(accounts, lastAccount);

        try {
            persister.set(Persister.Keys.Accounts, Json.get().toJson(accountPersist));
        } catch (JsonProcessingException e) {
            // On a serialization error only a log line is written, and the persister is not
            // called.
            timber.log.Timber.e("Error on persisting accounts: " + e.getMessage());
        }
    }

    public Observable<Void> remindUsername(final String email) {
        final CredentialsService credentialsService = connectionServicesFactory.buildCredentials(ConfigurationHolder.getConfiguration());
        return credentialsService.remindUsername(email);
    }

    public void removeAccount(String accountKey) {
        // keySet is a live view of the map, so after the remove below it holds only the remaining
        // keys.
        final Set<String> accountsSet = accounts.keySet();
        if (accountsSet.size() > 0) {
            accounts.remove(accountKey);
        }
        timber.log.Timber.d("removeAccount: " + accountsSet.size() + " | " + lastAccount);
        if (accounts.isEmpty() || accountsSet.isEmpty()) {
            lastAccount = null;
        } else if (accountKey != null && accountKey.equals(lastAccount)) {
            // If the removed key was the last account, the first remaining key in HashMap order
            // takes its place; removing A from {A, B} makes B last. Removing any other key leaves
            // lastAccount unchanged.
            lastAccount = (String) (accountsSet.toArray())[0];
        }
        persistAccounts();
        // Announces lastAccount, which is null once the map is empty, so listeners then get
        // LOGGED_OUT.
        onNewAccount();
    }

    public Observable<Void> resetPassword(final String email, final String password) {
        final CredentialsService credentialsService = connectionServicesFactory.buildCredentials(ConfigurationHolder.getConfiguration());
        return credentialsService.resetPassword(email, password);
    }

    public String updateLastAccount(Configuration configuration) {
        // Precondition: a last account must exist, since getLastAccount is dereferenced directly.
        getLastAccount().refreshAccount(configuration);
        persistAccounts();
        return lastAccount;
    }

    public Observable<ControllerMacValidatorArray> validateControllerMAC(final String serialNumber) {
        return buildConnectToControllerService().validateControllerMAC(serialNumber).map(controllerMacValidatorArray -> controllerMacValidatorArray);
    }


    public Accounts() {
        this.connectionServicesFactory = Injection.provideServicesFactory();
        this.persister = Injection.providePersister();
        this.accounts = new HashMap<>();

        restoreAccountsFromPersistence();
    }


    private String addAccount(final Account account) {
        final String accountKey = this.getKeyForAccount(account);
        account.setAccountKey(accountKey);

        // Same key means the same account id, so a second login of one account replaces the first.
        if (accounts.containsKey(accountKey)) {
            // The account logged in before stops talking to its controllers.
            for (Controller controller : accounts.get(accountKey).getConnectedControllers().values()) {
                Controller.disconnectConnection(controller.getControllerConnectionService());
            }
            accounts.remove(accountKey);
        }

        accounts.put(accountKey, account);

        //Let this be the last account added
        lastAccount = accountKey;

        //Store for consistency
        persistAccounts();

        // Runs after lastAccount is set, so the LOGGED_IN event carries this key.
        onNewAccount();

        return accountKey;
    }


    private ConnectToControllerService buildConnectToControllerService() {
        // Controller-side services use the controller configuration, not any account's
        // configuration.
        return connectionServicesFactory.buildConnectToController(ConfigurationHolder.getControllerConfiguration());
    }

    private PrivacyServicesService buildPrivacyServicesService() {
        return connectionServicesFactory.buildPrivacyServicesService((getLastAccount() == null) ?
                ConfigurationHolder.getConfiguration() :
                getLastAccount().getConfiguration());
    }

    /**
     * The key comes from the child or normal account id, so two logins that resolve to the same id
     * share one key.
     */
    public static String formatKeyForAccount(Configuration configuration) {
        long accountId = configuration.identityConfiguration.identityDecoded.getChildOrNormalAccountId();
        return formatKeyForAccount(accountId);
    }

    /**
     * A negative id keeps its sign: -7 gives "TEST-account(-7)".
     */
    static String formatKeyForAccount(long accountId) {
        // Account id 42 gives "TEST-account(42)". The digits are always ASCII.
        return String.format(Locale.ROOT, "TEST-account(%d)", accountId);
    }

    private String getKeyForAccount(Account account) {
        return formatKeyForAccount(account.getConfiguration());
    }

    private void onNewAccount() {
        AccountConnectionEvents.getInstance().onAccountStatusUpdate(lastAccount);
    }

    /**
     * With no stored value the map stays empty; an IOException while reading or parsing is logged,
     * and startup goes on with what was restored.
     */
    private void restoreAccountsFromPersistence() {
        try {
            final String accountsJson = persister.get(Persister.Keys.Accounts);
            if (accountsJson == null) return;
            final Persist persist = Json.get().fromJson(accountsJson, Persist.class);
            for (Map.Entry<String, Account.Persist> accountEntry : persist.accounts.entrySet()) {

                // Each Account rebuilds its credentials, connection services and controllers from
                // its persisted configuration.
                accounts.put(accountEntry.getKey(), new Account(accountEntry.getValue(), connectionServicesFactory));
            }
            // Taken as stored, without checking that the key is in the map.
            lastAccount = persist.lastAccount;

        } catch (IOException e) {
            timber.log.Timber.e("Error on parsing accounts persist: " + e.getMessage());
        }
    }


    /**
     * JSON form of the whole collection: the persisted accounts by key, plus the last account key.
     */
    public static class Persist {
        @JsonProperty("accounts")
        public HashMap<String, Account.Persist> accounts;

        @JsonProperty("lastAccount")
        public String lastAccount;

        public Persist(HashMap<String, Account> accounts, String lastAccount) {
            this();
            for (Map.Entry<String, Account> accountEntry : accounts.entrySet()) {
                this.accounts.put(accountEntry.getKey(), new Account.Persist(accountEntry.getValue()));
            }

            this.lastAccount = lastAccount;
        }


        /**
         * The map starts empty, so a stored document without an accounts field restores no
         * accounts instead of leaving the field null.
         */
        public Persist() {
            accounts = new HashMap<>();
        }
    }
}
