/*
 * Declares Retrofit endpoints about one controller of the account, mostly addressed by its id in
 * the path: its details, servers, customer devices, guest users, local devices and newest
 * firmware. Adding and deleting customer devices share one path and one wrapper body and differ
 * only in the HTTP method. Each call returns an RxJava 1 Observable that sends the request when
 * subscribed.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.configuration.Controller;
import com.lordemex.data.service.mios.models.controller.guest.GuestController;
import com.lordemex.data.service.mios.models.customer.DevicesRequestWrapper;
import com.lordemex.data.service.mios.models.firmware.LatestFirmwareRequest;
import com.lordemex.data.service.nortek.models.LocalDevices;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls of the account servers about one controller (device) of the account.
 */
public interface DevicesService {

    @GET("account/device/device/{controllerId}")
    Observable<Controller.Details> getControllerDetails(@Path("controllerId") String controllerId);

    @GET("account/device/device/{controllerId}/servers")
    Observable<Controller.Servers> getControllerServers(@Path("controllerId") String controllerId);

    /**
     * Reads the same wrapper type that addDevice and deleteDevice send.
     */
    @GET("account/device/device/{controllerId}/customer_devices")
    Observable<DevicesRequestWrapper> getDevices(@Path("controllerId") String controllerId);

    /**
     * No controller id in the path; the request is described entirely by the body.
     */
    @POST("account/device/device/customer_devices")
    Observable<String> addDevice(@Body DevicesRequestWrapper devices);

    @HTTP(method = "DELETE", path = "account/device/device/customer_devices", hasBody = true)
    Observable<String> deleteDevice(@Body DevicesRequestWrapper devices);

    @GET("account/device/device/{controllerId}/guest_users")
    Observable<GuestController.GuestUsersList> getGuestUsersPermissions(@Path("controllerId") String controllerId);

    @GET("account/device/device/{controllerId}/local_devices")
    Observable<LocalDevices> getLocalDevices(@Path("controllerId") String controllerId);

    /**
     * The newest firmware for the controller's platform and UI, or an empty answer (null) when the
     * controller is up to date. The path is inferred: no call of the app names it.
     */
    @GET("account/device/device/{controllerId}/firmware")
    Observable<LatestFirmwareRequest.Response> getLatestFirmware(@Path("controllerId") String controllerId,
                                                                 @Query("FirmwareVersion") String firmwareVersion,
                                                                 @Query("Platform") String platform,
                                                                 @Query("UI_Skin") String uISkin,
                                                                 @Query("UI") String uI);
}
