package com.lordemex.data.service;

import com.lordemex.data.service.mios.http.ApiCloudOperation;
import com.lordemex.data.service.mios.http.StorageOperations;
import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.account.SetPermissionsRequest;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.data.service.mios.models.configuration.IdentityConfiguration;
import com.lordemex.data.service.mios.models.configuration.InstallationsListRequest;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.alerts.AlertCountResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.functions.Function;
import rx.Observable;
import rx.functions.Func1;

/**
 * The account gateway: login and session tokens of one account, the account's data on the account
 * server, and the services that need its identity (additional services, storage, API cloud).
 * Built by {@link ConnectionServicesFactory#buildCredentials(Configuration)}.
 */
public interface CredentialsService {

    /**
     * The configuration this service works with. After a login it carries the identity returned
     * by the server.
     */
    Configuration getConfiguration();

    // Login

    Observable<Configuration> login(String username, String password);

    Observable<Configuration> impersonate(long userId, Configuration impersonatorConfiguration);

    Observable<Configuration> createAccount(String email, String password, String confirmPassword);

    /**
     * Asks the auth server for a new identity with the stored login data.
     */
    Observable<Configuration> refreshMMSTokens();

    Observable<Void> remindUsername(String email);

    Observable<Void> resetPassword(String email, String password);

    Observable<Boolean> changePassword(String username, String oldPassword, String newPassword);

    Observable<Void> acceptEula(String pin);

    // Account

    Observable<AccountData> getAccountData();

    Observable<Void> updateAccountData(AccountData accountData);

    Observable<UserAccountData> getUserAccountData();

    Observable<Void> updateUserAccountData(UserAccountData userAccountData, long userPk);

    Observable<AccountUsersList> getAccountUsers();

    Observable<IdentityConfiguration> createAccountUser(String username, String password, String email);

    Observable<Void> deleteUser(long userPk);

    Observable<String> setUserPermissions(long userPk, SetPermissionsRequest.Request request);

    Observable<Void> requestEmailValidation(int accountId);

    Observable<Void> requestNewPhoneValidationCode(int accountId);

    Observable<Void> validateUserPhone(String phoneNumber);

    Observable<List<Map<String, String>>> getAllKvsValuesForAccount();

    Observable<Void> setAccountKVSValue(String key, String value);

    Observable<String> registerPushNotificationToken(String pushToken, String pushTopic);

    Observable<String> unregisterPushNotificationToken(String pushToken);

    // Controllers

    Observable<List<Controller.Simple>> getControllers();

    Observable<List<Controller.Simple>> getGuestControllers();

    Observable<Void> assignController(AssignControllerRequest.Request request);

    Observable<Void> removeController(AssignControllerRequest.Request request);

    Observable<Boolean> updateControllerName(long controllerId, String oldName, String newName);

    Observable<InstallationsListRequest.Response> getInstallationPK(String accountId);

    Observable<ControllerWeatherRequest.GetData> getControllerWeatherData(String controllerPk);

    Observable<Boolean> setControllerWeatherData(String deviceId, ControllerWeatherRequest.SaveData saveData);

    Observable<DashboardConfiguration> getDashboardConfiguration(String unitId);

    Observable<Void> updateDashboardConfiguration(String unitId, DashboardConfiguration dashboardConfiguration);

    Observable<String> getPermitInfo(String controllerPk, String key);

    Observable<Void> putPermitInfo(String controllerPk, String key, String value);

    // Alerts

    Observable<List<Alert>> getAlerts(String accountId, String deviceId, Integer severity, String category,
                                      String subcategory, String source, String sourceType, Integer pageSize,
                                      Integer pageNumber, Long startTime, Long endTime, String filter,
                                      String sortOrder, String searchText);

    Observable<AlertCountResponse> getAlertsCount(String accountId, Long limit, Long startTime, Long endTime);

    Observable<Alert> getAlertContents(String alertId, String alertSource, int alertIndex);

    Observable<Void> deleteAlerts(String alertIds);

    Observable<Void> sendEmergencyEvent(int eventType, String appName, long localTime, String controllerKey, long accountPk);

    // Services that need the account identity

    <T> Observable<T> executeAdditionalServicesOperation(Func1<AdditionalServicesService, Observable<T>> operation);

    <T> Observable<T> executeStorageOperation(Func1<StorageOperations, Observable<T>> operation);

    <T> io.reactivex.Observable<T> executeApiCloudOperation(Function<ApiCloudOperation, io.reactivex.Observable<T>> operation);

    /**
     * The auth server refused the login because of too many attempts in a short time.
     */
    class TooManyRequestsException extends RuntimeException {

        public TooManyRequestsException(String message) {
            super(message);
        }
    }
}
