/*
 * Declares the HTTP calls used while adding a controller or a camera. Paths are relative, so the
 * server each call reaches depends on the base URL of the Retrofit that creates the service. The
 * locator, EULA and MAC calls go to server paths, and the rest go to the camera's ISAPI paths.
 * Most calls return RxJava 1 observables. getMacToHikVision returns an RxJava 2 one, so the
 * Retrofit building this service needs an RxJava 2 call adapter.
 */
package com.lordemex.data.service.mios.http.retrofit;

import com.lordemex.data.service.mios.models.controller.AccessPointList;
import com.lordemex.data.service.mios.models.controller.CameraInfoHikVision;
import com.lordemex.data.service.mios.models.controller.TwoWayAudioChannelList;
import com.lordemex.data.service.mios.models.controller.WirelessPassword;
import com.lordemex.data.service.mios.mqtt.models.ControllerEula;
import com.lordemex.data.service.mios.mqtt.models.ControllerMacValidatorArray;
import com.lordemex.data.service.mios.mqtt.models.ControllersWifiArray;
import com.lordemex.data.service.mios.mqtt.models.LanguageArray;
import com.lordemex.data.service.mios.mqtt.models.StatusControllerEula;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Calls made while adding a controller or a camera: the controller locator, licence and MAC
 * servers, and a Hikvision camera in setup mode (ISAPI, XML).
 */
public interface MiosWifiController {

    /**
     * Lists controllers for an OEM. It shares its path with getDeviceLocatorInfo and differs only
     * in its query parameters.
     */
    @GET("locator/locator/locator")
    Observable<ControllersWifiArray> getControllersList(@Query("PK_Oem") String pkOem);

    /**
     * Looks up one controller by serial number. Retrofit leaves any null query value out of the
     * URL.
     */
    @GET("locator/locator/locator")
    Observable<ControllersWifiArray> getDeviceLocatorInfo(@Query("PK_Device") String controllerSN,
                                                          @Query("an") String an, @Query("nc") String nc,
                                                          @Query("PK_Oem") String pkOem);

    @GET("eula/eula/eula")
    Observable<ControllerEula> getEula(@Query("PK_Oem") String pkOem, @Query("PK_Language") String pkLanguage);

    @GET("eula/eula/languages")
    Observable<LanguageArray> getEulaLanguageSupport(@Query("PK_Oem") String pkOem, @Query("PK_Language") String pkLanguage);

    /**
     * Unlike the other EULA calls, this one also names the user and the account. They are
     * primitive longs, so they are always sent.
     */
    @GET("eula/eula/status")
    Observable<StatusControllerEula> getEulaStatus(@Query("PK_Oem") String pkOem, @Query("PK_Language") String pkLanguage,
                                                   @Query("PK_User") long userPk, @Query("PK_Account") long accountId);

    /**
     * The MAC goes into the path segment as given, and no format is checked here.
     */
    @GET("device/device/mac/{macAddress}")
    Observable<ControllerMacValidatorArray> validateControllerMAC(@Path("macAddress") String macAddress);

    // Hikvision camera

    @GET("ISAPI/System/deviceInfo")
    io.reactivex.Observable<CameraInfoHikVision> getMacToHikVision();

    /**
     * Lists the Wi-Fi networks the camera sees. sendPasswordToWifi writes to the same wireless
     * interface path.
     */
    @GET("ISAPI/System/Network/interfaces/2/wireless/accessPointList")
    Observable<AccessPointList> getWifiListForHikVision();

    @PUT("ISAPI/System/Network/interfaces/2/wireless")
    Observable<Void> sendPasswordToWifi(@Body WirelessPassword password);

    @GET("ISAPI/System/TwoWayAudio/channels")
    Observable<TwoWayAudioChannelList> getTwoWayAudioChannels();

    /**
     * Opens one audio channel, and the next call closes it. Both replies are returned as raw text,
     * not parsed into a model.
     */
    @PUT("ISAPI/System/TwoWayAudio/channels/{channelId}/open")
    Observable<String> startTwoWayAudioChannel(@Path("channelId") String channelId);

    @PUT("ISAPI/System/TwoWayAudio/channels/{channelId}/close")
    Observable<String> stopTwoWayAudioChannel(@Path("channelId") String channelId);
}
