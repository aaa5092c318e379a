package com.lordemex.data.service.mios.http.controller.retrofit;

import com.lordemex.data.service.mios.models.configuration.ControllerTimezone;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingTokenResult;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Requests the relay server answers itself (its base URL is the relay server, not the controller
 * behind it): whether it reaches a controller, and the time zone list, device wizard data and
 * wizard steps kept per firmware version and user agent (key "1.7.4000-android").
 */
public interface MiosRelayController {

    /**
     * Answers a non-empty body ("OK") while the relay reaches the controller.
     */
    @GET("relay/relay/relay/device/{controllerPK}/port_3480/data_request?id=alive")
    Observable<String> checkConnection(@Path("controllerPK") String controllerPK);

    @GET("info/timezones/{key}")
    Observable<List<ControllerTimezone>> getControllerTimezones(@Path("key") String key);

    @GET("info/wizard/{key}")
    Observable<String> getWizardData(@Path("key") String key);

    @GET("info/wizard/{key}/steps/{serialNumber}")
    Observable<String> getWizardSteps(@Path("key") String key, @Path("serialNumber") String deviceSerialNumber);

    /**
     * A token for streaming a camera's audio through the relay's camera proxy.
     */
    @GET("relay/relay/relay/device/{controllerPK}/camera_proxy/token")
    Observable<CameraStreamingTokenResult> getCameraStreamingToken(@Path("controllerPK") String controllerPK,
                                                                  @Query("port") String port,
                                                                  @Query("camera") String cameraId,
                                                                  @Query("local_port") String localPort);

    /**
     * The technical support session key of the controller, which pairing requests carry.
     */
    @GET("relay/relay/relay/device/{controllerPK}/session/token")
    Observable<String> getTechnicalSupportSessionKey(@Path("controllerPK") String controllerPK);
}
