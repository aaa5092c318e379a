/*
 * Declares the Retrofit endpoints of the account servers for users, the account, its controllers
 * and alerts, each returned as an RxJava 1 Observable that sends its request when subscribed.
 * Accounts and users are addressed by ids in the path, and controllers by a string id or key.
 * Several per-controller calls share the kvs/{key} path and differ only in the type read or
 * written, so the key the caller picks decides what is stored there. Calls typed Void report
 * success by completing and HTTP failures as errors.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.account.AccountData;
import com.lordemex.data.service.mios.models.account.AccountUsersList;
import com.lordemex.data.service.mios.models.account.ControllerWeatherRequest;
import com.lordemex.data.service.mios.models.account.LoginResponse;
import com.lordemex.data.service.mios.models.account.SetPermissionsRequest;
import com.lordemex.data.service.mios.models.configuration.AssignControllerRequest;
import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.configuration.DashboardConfiguration;
import com.lordemex.data.service.mios.models.configuration.InstallationsListRequest;
import com.lordemex.data.service.mios.models.controller.UserAccountData;
import com.lordemex.data.service.mios.models.controller.alerts.Alert;
import com.lordemex.data.service.mios.models.controller.alerts.AlertCountResponse;
import com.lordemex.data.service.mios.models.controller.guest.GuestController;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the account servers the login named, made with the account's session.
 */
public interface MiosAccountService {

    /**
     * Addressed by username rather than numeric id; the map is the request body.
     */
    @PUT("account/user/user/{username}/password")
    Observable<Void> changePassword(@Path("username") String username, @Body Map<String, String> passwords);

    /**
     * Takes a map body named pin, whose keys are chosen by the caller.
     */
    @PUT("account/account/eula")
    Observable<Void> acceptEula(@Body Map<String, String> pin);

    // Account

    @GET("account/account/account/{accountId}")
    Observable<AccountData> getAccountData(@Path("accountId") long accountId);

    /**
     * Sends the whole AccountData as the body, at the same path getAccountData reads.
     */
    @PUT("account/account/account/{accountId}")
    Observable<Void> updateAccountData(@Path("accountId") long accountId, @Body AccountData accountData);

    /**
     * Keyed by user id, unlike changePassword, which uses the username.
     */
    @GET("account/user/user/{userId}")
    Observable<UserAccountData> getUserAccountData(@Path("userId") long userId);

    @PUT("account/user/user/{userId}")
    Observable<Void> updateUserAccountData(@Path("userId") long userId, @Body UserAccountData userAccountData);

    /**
     * Users of the account; createAccountUser posts to the same path.
     */
    @GET("account/account/account/{accountId}/users")
    Observable<AccountUsersList> getAccountUsers(@Path("accountId") long accountId);

    /**
     * Creating a user answers with a LoginResponse rather than Void.
     */
    @POST("account/account/account/{accountId}/users")
    Observable<LoginResponse> createAccountUser(@Path("accountId") long accountId, @Body Map<String, String> user);

    @DELETE("account/user/user/{userId}")
    Observable<Void> deleteUser(@Path("userId") long userId);

    /**
     * Permissions go in a request object, and the reply comes back as a plain String.
     */
    @PUT("account/user/user/{userId}/permissions")
    Observable<String> setUserPermissions(@Path("userId") long userId, @Body SetPermissionsRequest.Request request);

    /**
     * The language id goes in the PK_Language query; the request has no body.
     */
    @POST("account/account/account/{accountId}/email_validation")
    Observable<Void> requestEmailValidation(@Path("accountId") long accountId, @Query("PK_Language") int languageId);

    @POST("account/account/account/{accountId}/phone_validation")
    Observable<Void> requestNewPhoneValidationCode(@Path("accountId") long accountId, @Query("PK_Language") int languageId);

    /**
     * The phone number is sent as a query value, not in a body.
     */
    @PUT("account/user/user/{userId}/phone_validation")
    Observable<Void> validateUserPhone(@Path("userId") long userId, @Query("Phone") String phoneNumber);

    /**
     * Returns all KVS entries of the account as a list of string maps; setAccountKVSValue writes
     * one key at a time.
     */
    @GET("account/account/account/{accountId}/kvs")
    Observable<List<Map<String, String>>> getAllKvsValuesForAccount(@Path("accountId") long accountId);

    @PUT("account/account/account/{accountId}/kvs/{key}")
    Observable<Void> setAccountKVSValue(@Path("accountId") long accountId, @Path("key") String key, @Body String value);

    /**
     * Registering sends the token in a map body, while unregistering puts the token in the path.
     */
    @POST("account/user/user/{userId}/push_token")
    Observable<String> registerPushNotificationToken(@Path("userId") long userId, @Body Map<String, String> token);

    @DELETE("account/user/user/{userId}/push_token/{token}")
    Observable<String> unregisterPushNotificationToken(@Path("userId") long userId, @Path("token") String token);

    // Controllers

    @GET("account/account/account/{accountId}/devices")
    Observable<List<Controller.Simple>> getControllers(@Path("accountId") long accountId);

    /**
     * Guest controllers belong to the user rather than the account, so this takes a user id.
     */
    @GET("account/user/user/{userId}/guest_devices")
    Observable<List<GuestController.Simple>> getGuestControllers(@Path("userId") long userId);

    /**
     * Assign and unassign share one request type and differ only in path.
     */
    @PUT("account/device/device/assign")
    Observable<Void> assignController(@Body AssignControllerRequest.Request request);

    @PUT("account/device/device/unassign")
    Observable<Void> removeController(@Body AssignControllerRequest.Request request);

    /**
     * Addressed by account id and controller key; the new name travels in a map body.
     */
    @PUT("account/account/account/{accountId}/device/{controllerKey}/name")
    Observable<Void> updateControllerName(@Path("accountId") long accountId, @Path("controllerKey") String controllerKey,
                                          @Body Map<String, String> name);

    /**
     * Here the account id is a String, while the other account paths take a long.
     */
    @GET("account/account/account/{accountId}/installations")
    Observable<InstallationsListRequest.Response> getInstallations(@Path("accountId") String accountId);

    /**
     * Same path as getDashboardConfiguration and getControllerKvsValue; the key picks the stored
     * item, and the response type has to match what was stored under it.
     */
    @GET("account/device/device/{controllerId}/kvs/{key}")
    Observable<ControllerWeatherRequest.GetData> getControllerWeatherData(@Path("controllerId") String controllerId, @Path("key") String key);

    /**
     * Writes under the key getControllerWeatherData reads, with SaveData as the body type.
     */
    @PUT("account/device/device/{controllerId}/kvs/{key}")
    Observable<Void> setControllerWeatherData(@Path("controllerId") String controllerId, @Path("key") String key, @Body ControllerWeatherRequest.SaveData saveData);

    @GET("account/device/device/{controllerId}/kvs/{key}")
    Observable<DashboardConfiguration> getDashboardConfiguration(@Path("controllerId") String controllerId, @Path("key") String key);

    @PUT("account/device/device/{controllerId}/kvs/{key}")
    Observable<Void> updateDashboardConfiguration(@Path("controllerId") String controllerId, @Path("key") String key, @Body DashboardConfiguration dashboardConfiguration);

    /**
     * Reads a key's value as a plain String, for keys with no typed model.
     */
    @GET("account/device/device/{controllerId}/kvs/{key}")
    Observable<String> getControllerKvsValue(@Path("controllerId") String controllerId, @Path("key") String key);

    @PUT("account/device/device/{controllerId}/kvs/{key}")
    Observable<Void> setControllerKvsValue(@Path("controllerId") String controllerId, @Path("key") String key, @Body String value);

    // Alerts

    @GET("account/alert/alert")
    Observable<List<Alert>> getAlerts(@Query("PK_Account") String accountId, @Query("PK_Device") String deviceId,
                                      @Query("Severity") Integer severity, @Query("Category") String category,
                                      @Query("Subcategory") String subcategory, @Query("Source") String source,
                                      @Query("SourceType") String sourceType, @Query("PageSize") Integer pageSize,
                                      @Query("PageNumber") Integer pageNumber, @Query("StartTime") Long startTime,
                                      @Query("EndTime") Long endTime, @Query("Filter") String filter,
                                      @Query("SortOrder") String sortOrder, @Query("SearchText") String searchText);

    /**
     * Boxed Long parameters may be null, and Retrofit leaves null query values out of the URL, so
     * only the bounds given are sent.
     */
    @GET("account/alert/count")
    Observable<AlertCountResponse> getAlertsCount(@Query("PK_Account") String accountId, @Query("Limit") Long limit,
                                                  @Query("StartTime") Long startTime, @Query("EndTime") Long endTime);

    /**
     * alertIndex is a primitive int, so Index is always sent along with Source and the id in the
     * path.
     */
    @GET("account/alert/alert/{alertId}")
    Observable<Alert> getAlertContents(@Path("alertId") String alertId, @Query("Source") String alertSource,
                                       @Query("Index") int alertIndex);

    /**
     * All alert ids travel in the single Alerts query value.
     */
    @DELETE("account/alert/alert")
    Observable<Void> deleteAlerts(@Query("Alerts") String alertIds);

    /**
     * The event is a free-form map sent as the body.
     */
    @POST("account/alert/emergency")
    Observable<Void> sendEmergencyEvent(@Body Map<String, Object> event);
}
