/*
 * Implements the credentials service over Retrofit. Login, impersonation, account creation,
 * username reminders and password resets go to the auth servers named by the configuration's auth
 * settings; the other account calls go to an account service bound to the current identity. A
 * successful login replaces the configuration with one holding the new identity and login data. It
 * also drops the cached account service and the lazily built storage, additional services and API
 * cloud handlers, so the next call rebuilds them on the new identity. Account and user keys for
 * the account calls are read from the decoded identity, so those calls need a configuration that
 * already holds one.
 */
package com.lordemex.data.service.mios.http;

import com.lordemex.data.service.AdditionalServicesService;
import com.lordemex.data.service.CredentialsService;
import com.lordemex.data.service.mios.http.retrofit.MiosAccountService;
import com.lordemex.data.service.mios.http.retrofit.MiosAuthService;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.account.LoginResponse;
import com.lordemex.data.service.mios.models.account.SetPermissionsRequest;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.data.service.mios.models.configuration.Identity;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.data.service.mios.models.configuration.InstallationsListRequest;
import com.lordemex.data.service.mios.models.configuration.UserLoginData;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.alerts.AlertCountResponse;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import retrofit2.HttpException;
import rx.Observable;
import rx.functions.Func1;

/**
 * The account gateway on the MiOS servers. Login calls go to the auth servers of the
 * configuration; once logged in, the account calls go to the account servers the login named,
 * with a session token taken from the identity.
 */
public class MiosCredentialsService implements CredentialsService {

    /**
     * Status code the auth server sends when login attempts are throttled; mapLoginError turns it
     * into a TooManyRequestsException.
     */
    private static final int HTTP_TOO_MANY_REQUESTS = 429;
    /**
     * Keys passed with the controller weather and dashboard calls to choose which stored entry is
     * read or written.
     */
    private static final String KEY_WEATHER = "weather";
    private static final String KEY_DASHBOARD = "dashboard";

    /**
     * Replaced, not changed in place, by onLoggedIn; changePassword is the one place that edits
     * it, by updating the stored password.
     */
    private Configuration configuration;
    /**
     * Built lazily by getAccountService and cleared by onLoggedIn, so it is rebuilt on the new
     * identity.
     */
    private MiosAccountService accountService;
    /**
     * Each of these is built on first use by its execute method with the configuration of that
     * moment, and cleared on login.
     */
    private AdditionalServicesService additionalServicesOperations;
    private StorageOperations storageOperations;
    private ApiCloudOperation apiCloudOperation;

    /**
     * The auth calls need the configuration's auth settings; the account calls need it to hold an
     * identity.
     */
    public MiosCredentialsService(Configuration configuration) {
        this.configuration = configuration;
    }

    @Override
    public Configuration getConfiguration() {
        return configuration;
    }

    // Login

    @Override
    public Observable<Configuration> login(String username, String password) {
        // The password is sent as its SHA-1 hex digest, with the OEM and app keys from the auth
        // settings. A throttling error is remapped before the map step, and only a successful
        // reply replaces the configuration, which keeps the clear password for a later silent
        // login.
        return buildAuthService()
                .login(username, sha1(password), configuration.authConfiguration.getPkOem(), configuration.authConfiguration.getAppKey())
                .onErrorResumeNext(this::mapLoginError)
                .map(response -> onLoggedIn(response, new UserLoginData(username, password)));
    }

    @Override
    public Observable<Configuration> impersonate(long userId, Configuration impersonatorConfiguration) {
        // The impersonating account proves itself with its own identity and signature headers; the
        // resulting session stores only the user id, so it has no password to log in again with.
        final Map<String, String> headers = new HashMap<>();
        headers.put("MMSAuth", impersonatorConfiguration.identityConfiguration.identity);
        headers.put("MMSAuthSig", impersonatorConfiguration.identityConfiguration.identitySignature);
        return buildAuthService()
                .impersonate(String.valueOf(userId), headers, configuration.authConfiguration.getPkOem(), configuration.authConfiguration.getAppKey())
                .onErrorResumeNext(this::mapLoginError)
                .map(response -> onLoggedIn(response, new UserLoginData(userId)));
    }

    @Override
    public Observable<Configuration> createAccount(String username, String password, String email) {
        // The body holds the password as passed in; on success the reply is handled like a login
        // reply, so the new account is signed in at once.
        final Map<String, String> account = new HashMap<>();
        account.put("Username", username);
        account.put("Password", password);
        account.put("Email", email);
        account.put("PK_Oem", configuration.authConfiguration.getPkOem());
        return buildAuthService()
                .createAccount(account)
                .map(response -> onLoggedIn(response, new UserLoginData(username, password)));
    }

    @Override
    public Observable<Configuration> refreshMMSTokens() {
        // Logs in again with the stored username and password. With no login data, or with an
        // impersonated session that lacks normal login data, it fails at once with an
        // IllegalStateException and calls no server.
        final UserLoginData userLoginData = configuration.userLoginData;
        if (userLoginData == null) {
            return Observable.error(new IllegalStateException("No login data to refresh the tokens with"));
        }
        if (userLoginData.hasNormalLoginData()) {
            return login(userLoginData.username, userLoginData.password);
        }
        return Observable.error(new IllegalStateException("Impersonated sessions are refreshed by the dealer account"));
    }

    @Override
    public Observable<Void> remindUsername(String email) {
        // Goes to the auth servers with only the email and the OEM key, not to the identity-bound
        // account service.
        return buildAuthService().remindUsername(email, configuration.authConfiguration.getPkOem());
    }

    @Override
    public Observable<Void> resetPassword(String identifier, String type) {
        // The server call takes the type before the identifier, the reverse of this method's
        // parameter order.
        return buildAuthService().resetPassword(type, identifier, configuration.authConfiguration.getPkOem());
    }

    @Override
    public Observable<Boolean> changePassword(String username, String oldPassword, String newPassword) {
        final Map<String, String> passwords = new HashMap<>();
        passwords.put("OldPassword", oldPassword);
        passwords.put("NewPassword", newPassword);
        // The reply body is ignored: an emitted item, or a completion with none, becomes a single
        // TRUE. An error passes through without reaching doOnNext, so the stored password is left
        // unchanged.
        return getAccountService().changePassword(username, passwords)
                .map(ignored -> Boolean.TRUE)
                .defaultIfEmpty(Boolean.TRUE)
                .doOnNext(changed -> {
                    // The silent login after a session expiry must use the new password.
                    if (configuration.userLoginData != null) {
                        configuration.userLoginData.password = newPassword;
                    }
                });
    }

    @Override
    public Observable<Void> acceptEula(String pin) {
        final Map<String, String> body = new HashMap<>();
        body.put("PIN", pin);
        return getAccountService().acceptEula(body);
    }

    // Account

    @Override
    public Observable<AccountData> getAccountData() {
        // Account calls use getAccountId, while user calls such as getUserAccountData use the
        // identity's user key.
        return getAccountService().getAccountData(getAccountId());
    }

    @Override
    public Observable<Void> updateAccountData(AccountData accountData) {
        return getAccountService().updateAccountData(getAccountId(), accountData);
    }

    @Override
    public Observable<UserAccountData> getUserAccountData() {
        return getAccountService().getUserAccountData(getIdentity().pKUser);
    }

    @Override
    public Observable<Void> updateUserAccountData(UserAccountData userAccountData, long userPk) {
        // The user key comes from the caller, not the identity, so any user key can be passed.
        return getAccountService().updateUserAccountData(userPk, userAccountData);
    }

    @Override
    public Observable<AccountUsersList> getAccountUsers() {
        return getAccountService().getAccountUsers(getAccountId());
    }

    @Override
    public Observable<IdentityConfiguration> createAccountUser(String username, String password, String email) {
        final Map<String, String> user = new HashMap<>();
        user.put("Username", username);
        user.put("Password", password);
        user.put("Email", email);
        // The new user's login reply is turned into an identity configuration and returned without
        // calling onLoggedIn, so this service stays signed in as the current user.
        return getAccountService().createAccountUser(getAccountId(), user).map(LoginResponse::toIdentityConfiguration);
    }

    @Override
    public Observable<Void> deleteUser(long userPk) {
        return getAccountService().deleteUser(userPk);
    }

    @Override
    public Observable<String> setUserPermissions(long userPk, SetPermissionsRequest.Request request) {
        return getAccountService().setUserPermissions(userPk, request);
    }

    @Override
    public Observable<Void> requestEmailValidation(int languageId) {
        return getAccountService().requestEmailValidation(getAccountId(), languageId);
    }

    @Override
    public Observable<Void> requestNewPhoneValidationCode(int languageId) {
        return getAccountService().requestNewPhoneValidationCode(getAccountId(), languageId);
    }

    @Override
    public Observable<Void> validateUserPhone(String phoneNumber) {
        return getAccountService().validateUserPhone(getIdentity().pKUser, phoneNumber);
    }

    @Override
    public Observable<List<Map<String, String>>> getAllKvsValuesForAccount() {
        return getAccountService().getAllKvsValuesForAccount(getAccountId());
    }

    @Override
    public Observable<Void> setAccountKVSValue(String key, String value) {
        return getAccountService().setAccountKVSValue(getAccountId(), key, value);
    }

    @Override
    public Observable<String> registerPushNotificationToken(String pushToken, String pushTopic) {
        final Map<String, String> token = new HashMap<>();
        token.put("Token", pushToken);
        token.put("Topic", pushTopic);
        // The push app id comes from the auth settings, and the token is registered under the
        // identity's user key.
        token.put("PK_App", configuration.authConfiguration.getPushAppId());
        return getAccountService().registerPushNotificationToken(getIdentity().pKUser, token);
    }

    @Override
    public Observable<String> unregisterPushNotificationToken(String pushToken) {
        return getAccountService().unregisterPushNotificationToken(getIdentity().pKUser, pushToken);
    }

    // Controllers

    @Override
    public Observable<List<Controller.Simple>> getControllers() {
        return getAccountService().getControllers(getAccountId());
    }

    @Override
    public Observable<List<Controller.Simple>> getGuestControllers() {
        // Each emitted collection is copied into a new ArrayList before it is returned.
        return getAccountService().getGuestControllers(getIdentity().pKUser)
                .map(ArrayList<Controller.Simple>::new);
    }

    @Override
    public Observable<Void> assignController(AssignControllerRequest.Request request) {
        return getAccountService().assignController(request);
    }

    @Override
    public Observable<Void> removeController(AssignControllerRequest.Request request) {
        return getAccountService().removeController(request);
    }

    @Override
    public Observable<Boolean> updateControllerName(long accountId, String controllerKey, String newName) {
        // The account id is passed in rather than read from the identity. Success, with or without
        // a body, becomes TRUE.
        final Map<String, String> name = new HashMap<>();
        name.put("Name", newName);
        return getAccountService().updateControllerName(accountId, controllerKey, name)
                .map(ignored -> Boolean.TRUE)
                .defaultIfEmpty(Boolean.TRUE);
    }

    @Override
    public Observable<InstallationsListRequest.Response> getInstallationPK(String accountId) {
        // Returns the installations reply for the account id passed in.
        return getAccountService().getInstallations(accountId);
    }

    @Override
    public Observable<ControllerWeatherRequest.GetData> getControllerWeatherData(String controllerPk) {
        // Weather settings are stored on the controller under KEY_WEATHER;
        // setControllerWeatherData writes the same key.
        return getAccountService().getControllerWeatherData(controllerPk, KEY_WEATHER);
    }

    @Override
    public Observable<Boolean> setControllerWeatherData(String deviceId, ControllerWeatherRequest.SaveData saveData) {
        return getAccountService().setControllerWeatherData(deviceId, KEY_WEATHER, saveData)
                .map(ignored -> Boolean.TRUE)
                .defaultIfEmpty(Boolean.TRUE);
    }

    @Override
    public Observable<DashboardConfiguration> getDashboardConfiguration(String unitId) {
        return getAccountService().getDashboardConfiguration(unitId, KEY_DASHBOARD);
    }

    @Override
    public Observable<Void> updateDashboardConfiguration(String unitId, DashboardConfiguration dashboardConfiguration) {
        return getAccountService().updateDashboardConfiguration(unitId, KEY_DASHBOARD, dashboardConfiguration);
    }

    @Override
    public Observable<String> getPermitInfo(String controllerPk, String key) {
        // Permit info is read from the controller's stored values under the caller's key;
        // putPermitInfo writes it the same way.
        return getAccountService().getControllerKvsValue(controllerPk, key);
    }

    @Override
    public Observable<Void> putPermitInfo(String controllerPk, String key, String value) {
        return getAccountService().setControllerKvsValue(controllerPk, key, value);
    }

    // Alerts

    @Override
    public Observable<List<Alert>> getAlerts(String accountId, String deviceId, Integer severity, String category,
                                             String subcategory, String source, String sourceType, Integer pageSize,
                                             Integer pageNumber, Long startTime, Long endTime, String filter,
                                             String sortOrder, String searchText) {
        // Every filter and paging argument is passed through unchanged.
        return getAccountService().getAlerts(accountId, deviceId, severity, category, subcategory, source, sourceType,
                pageSize, pageNumber, startTime, endTime, filter, sortOrder, searchText);
    }

    @Override
    public Observable<AlertCountResponse> getAlertsCount(String accountId, Long limit, Long startTime, Long endTime) {
        return getAccountService().getAlertsCount(accountId, limit, startTime, endTime);
    }

    @Override
    public Observable<Alert> getAlertContents(String alertId, String alertSource, int alertIndex) {
        return getAccountService().getAlertContents(alertId, alertSource, alertIndex);
    }

    @Override
    public Observable<Void> deleteAlerts(String alertIds) {
        return getAccountService().deleteAlerts(alertIds);
    }

    @Override
    public Observable<Void> sendEmergencyEvent(int eventType, String appName, long localTime, String controllerKey, long accountPk) {
        // The body keys are the server's field names; eventType, localTime and accountPk are boxed
        // numbers, and controllerKey goes as a string.
        final Map<String, Object> event = new HashMap<>();
        event.put("EventType", eventType);
        event.put("AppName", appName);
        event.put("LocalTime", localTime);
        event.put("PK_Device", controllerKey);
        event.put("PK_Account", accountPk);
        return getAccountService().sendEmergencyEvent(event);
    }

    // Services that need the account identity

    @Override
    public <T> Observable<T> executeAdditionalServicesOperation(Func1<AdditionalServicesService, Observable<T>> operation) {
        // Built once with the configuration of that moment and reused until onLoggedIn clears it,
        // so operations after a login see the new identity.
        if (additionalServicesOperations == null) {
            additionalServicesOperations = new AdditionalServicesOperations(configuration);
        }
        return operation.call(additionalServicesOperations);
    }

    @Override
    public <T> Observable<T> executeStorageOperation(Func1<StorageOperations, Observable<T>> operation) {
        // Same lazy build as the additional services handler.
        if (storageOperations == null) {
            storageOperations = new MiosStorageOperations(configuration);
        }
        return operation.call(storageOperations);
    }

    @Override
    public <T> io.reactivex.Observable<T> executeApiCloudOperation(Function<ApiCloudOperation, io.reactivex.Observable<T>> operation) {
        if (apiCloudOperation == null) {
            apiCloudOperation = new ApiCloudOperationsHandler(configuration);
        }
        // apply may throw a checked exception; it is wrapped in an error Observable, so callers
        // see failures only through the stream.
        try {
            return operation.apply(apiCloudOperation);
        } catch (Exception e) {
            return io.reactivex.Observable.error(e);
        }
    }

    // Helpers

    /**
     * Keeps the identity the server returned, with the login data for the silent login when the
     * session expires. The services built on the old identity are dropped.
     */
    private Configuration onLoggedIn(LoginResponse response, UserLoginData userLoginData) {
        // The configuration returned here is also what login, impersonate and createAccount emit
        // to their subscribers.
        configuration = new Configuration(configuration, response.toIdentityConfiguration(), userLoginData);
        accountService = null;
        additionalServicesOperations = null;
        storageOperations = null;
        apiCloudOperation = null;
        return configuration;
    }

    /**
     * A refusal for too many attempts is told apart, so the login screen can say to wait.
     */
    private Observable<LoginResponse> mapLoginError(Throwable error) {
        // Only a Retrofit HttpException with status 429 is remapped; network errors and other
        // statuses pass through unchanged.
        if (error instanceof HttpException && ((HttpException) error).code() == HTTP_TOO_MANY_REQUESTS) {
            return Observable.error(new TooManyRequestsException(error.getMessage()));
        }
        return Observable.error(error);
    }

    private MiosAuthService buildAuthService() {
        // Built afresh on every call from the current configuration, with a main and an alternate
        // auth server, and never cached like the account service.
        return MiosRestRetrofitFactoryUtils.buildPublicDefaultServiceBuilder(configuration,
                configuration.authConfiguration.getServerAuth(), configuration.authConfiguration.getServerAuthAlt())
                .build()
                .createService(MiosAuthService.class);
    }

    private MiosAccountService getAccountService() {
        if (accountService == null) {
            // Bound to the configuration's identity at first use; onLoggedIn nulls it, so the next
            // call binds to the new identity.
            accountService = MiosRestRetrofitFactoryUtils.buildIdentityService(configuration, MiosAccountService.class);
        }
        return accountService;
    }

    private Identity getIdentity() {
        // Throws a NullPointerException when the configuration has no identity configuration.
        return configuration.identityConfiguration.identityDecoded;
    }

    private long getAccountId() {
        return getIdentity().getChildOrNormalAccountId();
    }

    private static String sha1(String text) {
        try {
            // Each digest byte becomes two lowercase hex digits. A byte of 10 gives "0a", and a
            // negative byte such as -1 is formatted unsigned as "ff". The 20-byte SHA-1 digest
            // therefore gives 40 characters.
            final byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            final StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this branch is not expected; it is
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
