/*
 * Declares the legacy controller's data_request calls for Retrofit, each one fixing its id in the
 * path. The base URL is either the controller's LAN address or the relay path built by
 * RelayURLPathFormatter, which ends in "/", so the same relative paths resolve under both. Several
 * ids have more than one method, such as action, variableset, pin_management and secure_unit,
 * which differ in how their parameters are passed.
 */
package com.lordemex.data.service.mios.http.controller.retrofit;

import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;
import com.lordemex.data.service.mios.models.controller.userdata.http.lustatus.LuStatusResponse;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariableList;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import rx.Observable;

/**
 * The legacy controller's own HTTP requests (port_3480/data_request?id=...). The base URL is the
 * controller's LAN address or its path on a relay server, so the same paths serve both.
 */
public interface RelayRequests {
    /**
     * Has no leading slash, so Retrofit resolves it against the whole base URL path. A base URL
     * without a trailing "/" would lose its last segment.
     */
    String DATA_REQUEST = "port_3480/data_request";

    /**
     * DataVersion, LoadTime and Version are boxed, so the caller can pass null to leave them out
     * (Retrofit skips null query values); Timeout is primitive and always sent.
     */
    @GET(DATA_REQUEST + "?id=lu_status")
    Observable<LuStatusResponse> getLuStatus(@Query("DataVersion") Long dataVersion, @Query("LoadTime") Long loadTime,
                                             @Query("Timeout") long timeout, @Query("Version") Long version);

    @GET(DATA_REQUEST + "?id=status")
    Observable<String> getStatus(@Query("DataVersion") Long dataVersion, @Query("LoadTime") Long loadTime,
                                 @Query("Timeout") long timeout);

    @GET(DATA_REQUEST + "?id=user_data")
    Observable<String> getUserData(@Query("DataVersion") Long dataVersion, @Query("Timeout") long timeout);

    /**
     * Goes to lu_action, while sendCommand below goes to action; both send the caller's map as
     * query parameters.
     */
    @GET(DATA_REQUEST + "?id=lu_action")
    Observable<String> postCommand(@QueryMap Map<String, String> params);

    /**
     * sendCommand and sendDeviceAction hit the same action request; the map decides what it does.
     * Retrofit rejects a map that has a null key or value.
     */
    @GET(DATA_REQUEST + "?id=action")
    Observable<String> sendCommand(@QueryMap Map<String, String> params);

    @GET(DATA_REQUEST + "?id=action")
    Observable<String> sendDeviceAction(@QueryMap Map<String, String> params);

    @GET(DATA_REQUEST + "?id=variableset")
    Observable<String> sendLuVariableSetAction(@QueryMap Map<String, String> params);

    @GET(DATA_REQUEST + "?id=variableget")
    Observable<String> getVariable(@Query("DeviceNum") String deviceId, @Query("serviceId") String serviceId,
                                   @Query("Variable") String variable);

    /**
     * The same variableset id as the map form above, but with typed parameters. Its Void result
     * means the reply body is ignored.
     */
    @GET(DATA_REQUEST + "?id=variableset")
    Observable<Void> setVariable(@Query("DeviceNum") String deviceId, @Query("serviceId") String serviceId,
                                 @Query("Variable") String variable, @Query("Value") String value);

    @GET(DATA_REQUEST + "?id=modes_variables")
    Observable<String> getModesVariables();

    /**
     * The id stays in the query string while the payload goes in the form body as data, so large
     * mode data does not end up in the URL.
     */
    @FormUrlEncoded
    @POST(DATA_REQUEST + "?id=modes_variables")
    Observable<Void> setModeVariables(@Field("data") String data);

    /**
     * Every pairing parameter, including PK_Device and session, travels as a query entry from the
     * map.
     */
    @GET(DATA_REQUEST + "?id=pair_mode")
    Observable<String> changePairMode(@QueryMap Map<String, String> params);

    @GET(DATA_REQUEST + "?id=room&action=create")
    Observable<String> createRoom(@Query("name") String roomName);

    /** The caller's map carries the request's own id and action (a device's creation, a room's rename or deletion). */
    @GET(DATA_REQUEST)
    Observable<String> createCamera(@QueryMap Map<String, String> params);

    @GET(DATA_REQUEST + "?id=camera_kit_variables")
    Observable<KitDeviceVariableList> getCameraKitDeviceVariables();

    @GET(DATA_REQUEST + "?id=request_image")
    Observable<ResponseBody> getCameraSnapshotImage(@Query("cam") String resource);

    @GET(DATA_REQUEST + "?id=snapshot_status")
    Observable<CameraSnapshotStatusResult> getCameraSnapshotStatus(@Query("DeviceNum") String deviceId);

    @GET(DATA_REQUEST + "?id=stream_info")
    Observable<CameraStreamingInfo> getCameraStreamingInfo(@Query("src") String streamSrcId, @Query("format") String format,
                                                           @Query("connection") String connectionType, @Query("user") String user);

    /**
     * The audio format is fixed in the path, so unlike getCameraStreamingInfo this method takes no
     * format.
     */
    @GET(DATA_REQUEST + "?id=stream_info&format=audio_stream")
    Observable<CameraStreamingInfo> getCameraAudioStreamingInfo(@Query("src") String audioSrcId,
                                                                @Query("connection") String connectionType);

    /**
     * The duration and pre values are primitive ints, so both are always sent, even when they are
     * 0.
     */
    @GET(DATA_REQUEST + "?id=record")
    Observable<String> sendCameraRecordCommand(@Query("DeviceNum") String deviceId, @Query("token") String token,
                                               @Query("user") String user, @Query("duration") int duration,
                                               @Query("pre") int preRecord);

    @GET(DATA_REQUEST + "?id=camera_detection")
    Observable<ResponseCameraDiscovery> startCameraForceDetection(@Query("DeviceNum") String deviceId);

    @GET(DATA_REQUEST + "?id=reported_ips")
    Observable<ControllerReportedIps> getControllerIps();

    @GET(DATA_REQUEST + "?id=should_update")
    Observable<String> getControllerShouldUpdateMessage();

    @GET(DATA_REQUEST + "?id=sysinfo")
    Observable<SysInfoModel> getControllerTimezone();

    /**
     * The reply comes back as text; no model is parsed here.
     */
    @GET(DATA_REQUEST + "?id=set_timezone")
    Observable<String> setControllerTimezone(@Query("timezone") String timezone);

    @GET(DATA_REQUEST + "?id=firmware_download")
    Observable<String> downloadUnitFirmware(@Query("resource") String resource);

    @GET(DATA_REQUEST + "?id=firmware_upgrade")
    Observable<Void> upgradeUnitFirmware();

    @GET(DATA_REQUEST + "?id=ecobee_auth_url")
    Observable<AuthorizationUrl> getEcobeeAuthUrl();

    @GET(DATA_REQUEST + "?id=pin_management")
    Observable<String> getDataPinCodeManagementCenter();

    /**
     * The request list goes as JSON in the form field data, and the reply is parsed into one
     * status per entry.
     */
    @FormUrlEncoded
    @POST(DATA_REQUEST + "?id=pin_management")
    Observable<List<PinManagementStatusModel>> postDataPinManagementCenter(@Field("data") String jsonData);

    /** The caller's map carries the request's own id and action (a lock's SetPin, ClearPin, validity). */
    @GET(DATA_REQUEST)
    Observable<String> postDataPinCodeKeyPad(@QueryMap Map<String, String> params);

    /**
     * Local form: state comes first, then session, and there is no token.
     */
    @GET(DATA_REQUEST + "?id=secure_unit")
    Observable<Void> setSecureUnitStateLocal(@Query("state") String state, @Query("session") String sessionKey);

    /**
     * Relay form: it also carries a token. Only the query names matter to the controller; the
     * order of the parameters only changes the order of the query string.
     */
    @GET(DATA_REQUEST + "?id=secure_unit")
    Observable<Void> setSecureUnitStateRelay(@Query("session") String sessionKey, @Query("state") String state,
                                             @Query("token") String token);

    @GET(DATA_REQUEST + "?id=sync_users")
    Observable<Void> syncUsers();
}
