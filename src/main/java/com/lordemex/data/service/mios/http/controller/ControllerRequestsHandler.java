/*
 * Issues controller commands and queries as reactive HTTP calls, each wrapped in the inherited
 * executeRequest or executeRelayOnlyRequest with a lambda over the RelayRequests interface.
 * Several calls first read the current server choice from the relay requests executor, taking one
 * emission. They use it to pick a local or relay variant, or to look up a session key by server
 * URL. Wizard and timezone calls build a key from the controller's firmware version and the user
 * agent before requesting. The configuration lives in a field that updateConfiguration replaces,
 * and lambdas that read it see whichever instance is current when they run.
 */
package com.lordemex.data.service.mios.http.controller;

import android.text.TextUtils;
import android.util.Pair;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.request.models.PairModeRequest;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;
import com.lordemex.data.service.mios.http.controller.wizarddata.DeviceWizardUrlHelper;
import com.lordemex.data.service.mios.http.retrofit.MiosRestRetrofitFactoryUtils;
import com.lordemex.data.service.mios.http.retrofit.MiosSessionService;
import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.configuration.ControllerTimezone;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariableList;
import com.lordemex.data.utils.Json;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.schedulers.Schedulers;

public class ControllerRequestsHandler extends BaseRequestsHandler<RelayRequests>
        implements ControllerRequests {
    /**
     * Connection-type query values for camera streaming requests: the local token when the
     * selected server entry is flagged as the controller's local IP, the relay token otherwise.
     */
    private static final String CONNECTION_TYPE_LOCAL_TOKEN = "l";
    private static final String CONNECTION_TYPE_RELAY_TOKEN = "r";

    public static final String STREAM_TYPE_AUDIO = "audio_stream";
    public static final String STREAM_TYPE_FLV = "flv";
    public static final String STREAM_TYPE_MJPEG = "mjpeg";
    public static final String STREAM_TYPE_RTSP = "rtsp";

    /**
     * Not final because updateConfiguration swaps it; protocol and session-key lookups below read
     * whichever instance is current at the moment they execute.
     */
    private Configuration configuration;
    private final ControllerCompleteProvider controllerCompleteProvider;
    private final DeviceWizardUrlHelper deviceWizardUrlHelper;

    public ControllerRequestsHandler(RelayServersProvider relayServersProvider, Configuration configuration,
                                     String authToken, ControllerCompleteProvider controllerCompleteProvider) {
        super(relayServersProvider, configuration, authToken, RelayRequests.class);
        this.configuration = configuration;
        this.controllerCompleteProvider = controllerCompleteProvider;
        // The helper gets the same current-server stream the executor uses, so the URLs it builds
        // follow the active server selection.
        deviceWizardUrlHelper = new DeviceWizardUrlHelper(controllerCompleteProvider,
                getRelayRequestsExecutor().getCurrentServerUsedObservable());
    }

    @Override
    public Observable<String> changePairMode(final PairModeRequest request) {
        return executeRequest(e -> e.changePairMode(request.queryParams));
    }

    @Override
    public Observable<String> createCamera(final Map<String, String> params) {
        return executeRequest(e -> e.createCamera(params));
    }

    @Override
    public Observable<String> createRoom(final String roomName) {
        return executeRequest(e -> e.createRoom(roomName));
    }

    @Override
    public Observable<String> downloadUnitFirmware(final String resource) {
        return executeRequest(e -> e.downloadUnitFirmware(resource));
    }

    @Override
    public Observable<CameraStreamingInfo> getCameraAudioStreamingInfo(final String audioSrcId) {
        // Resolves the connection type first, then issues the request with it; for example, a
        // selected entry with isControllerLocalIP true sends l, and any other entry sends r.
        return isControllerLocalIP()
                .map(isLan -> isLan ? CONNECTION_TYPE_LOCAL_TOKEN : CONNECTION_TYPE_RELAY_TOKEN)
                .flatMap(connectionType -> executeRequest(e -> e.getCameraAudioStreamingInfo(audioSrcId, connectionType)));
    }

    @Override
    public Observable<ResponseBody> getCameraImage(final String resource) {
        return executeRequest(e -> e.getCameraSnapshotImage(resource));
    }

    @Override
    public Observable<KitDeviceVariableList> getCameraKitDeviceVariables() {
        return executeRequest(RelayRequests::getCameraKitDeviceVariables);
    }

    @Override
    public Observable<String> getCameraManualSnapshot(String deviceId, String snapshot, String width, String height) {
        // The http protocol is read from the configuration held when this method is called, not
        // when the returned observable is subscribed.
        return DeviceWizardUrlHelper.getCameraManualSnapshot(getRelayRequestsExecutor(),
                configuration.schemaProtocols.httpProtocol, deviceId, snapshot, width, height);
    }

    @Override
    public Observable<CameraSnapshotStatusResult> getCameraSnapshotStatus(final String deviceId) {
        return executeRequest(e -> e.getCameraSnapshotStatus(deviceId));
    }

    @Override
    public Observable<String> getCameraSnapshotUrl(String deviceId) {
        return DeviceWizardUrlHelper.getCameraSnapshotUrl(getRelayRequestsExecutor(),
                configuration.schemaProtocols.httpProtocol, deviceId);
    }

    @Override
    public Observable<CameraStreamingInfo> getCameraStreamingInfo(final String streamSrcId, final String format,
                                                           final String user) {
        return isControllerLocalIP()
                .map(isLan -> isLan ? CONNECTION_TYPE_LOCAL_TOKEN : CONNECTION_TYPE_RELAY_TOKEN)
                .flatMap(connectionType -> executeRequest(
                        e -> e.getCameraStreamingInfo(streamSrcId, format, connectionType, user)));
    }

    @Override
    public Observable<ControllerReportedIps> getControllerIps() {
        return executeRequest(RelayRequests::getControllerIps);
    }

    @Override
    public Observable<String> getControllerShouldUpdateMessage() {
        return executeRequest(RelayRequests::getControllerShouldUpdateMessage);
    }

    @Override
    public Observable<Boolean> getControllerStatus(final String auth) {
        // Any non-empty response string counts as connected, so an empty body yields false, while
        // a failed request still propagates as an error.
        return executeRelayOnlyRequest(
                relayRequests -> relayRequests.checkConnection(auth)
                        .subscribeOn(Schedulers.io())
                        .map(s -> !TextUtils.isEmpty(s)));
    }

    @Override
    public Observable<SysInfoModel> getControllerTimezone() {
        // A failed request never reaches subscribers as an error; it is replaced by a default
        // SysInfoModel.
        return executeRequest(RelayRequests::getControllerTimezone)
                .map(model -> model)
                .onErrorReturn(e -> new SysInfoModel());
    }

    @Override
    public Observable<List<ControllerTimezone>> getControllerTimezones(String userAgent) {
        // The request key is the firmware version joined to the user agent by a hyphen, e.g.
        // firmware 1.7 and agent app give 1.7-app; one request is made for each controller model
        // the provider emits.
        return controllerCompleteProvider.getControllerObservable()
                .map(controllerCompleteModel -> controllerCompleteModel.details.firmwareVersion + "-" + userAgent)
                .flatMap(s -> executeRelayOnlyRequest(requests -> requests.getControllerTimezones(s)));
    }

    @Override
    public Observable<String> getDataPinCodeManagementCenter() {
        return executeRequest(RelayRequests::getDataPinCodeManagementCenter);
    }

    @Override
    public Observable<AuthorizationUrl> getEcobeeAuthUrl() {
        return executeRequest(RelayRequests::getEcobeeAuthUrl);
    }

    @Override
    public Observable<String> getFirmwareVersion() {
        return deviceWizardUrlHelper.getFirmwareVersion();
    }

    @Override
    public Observable<String> getWizardData(final String userAgent) {
        return controllerCompleteProvider.getControllerObservable()
                .map(controllerCompleteModel -> controllerCompleteModel.details.firmwareVersion + "-" + userAgent)
                .flatMap(s -> executeRelayOnlyRequest(requests -> requests.getWizardData(s)));
    }

    @Override
    public Observable<String> getWizardPictureBaseUrl(final String pictureName) {
        return deviceWizardUrlHelper.getWizardPictureBaseUrl(
                configuration.schemaProtocols.httpProtocol, pictureName);
    }

    @Override
    public Observable<String> getWizardSteps(final String userAgent, final String deviceSerialNumber) {
        // Uses the same firmware-and-agent key as the timezone and wizard data calls, with the
        // device serial number passed alongside.
        return controllerCompleteProvider.getControllerObservable()
                .map(controllerCompleteModel -> controllerCompleteModel.details.firmwareVersion + "-" + userAgent)
                .flatMap(s -> executeRelayOnlyRequest(requests -> requests.getWizardSteps(s, deviceSerialNumber)));
    }

    @Override
    public Observable<Boolean> isControllerLocalIP() {
        // take(1) makes this complete after the first server selection, so callers that flatMap on
        // it issue a single request; the flag comes from the entry at selectedItem.
        return getRelayRequestsExecutor().getCurrentServerUsedObservable()
                .take(1)
                .map(serverUsed -> serverUsed.servers.get(serverUsed.selectedItem).isControllerLocalIP);
    }

    @Override
    public Observable<String> postDataKeyPadPinCode(final Map<String, String> params) {
        return executeRequest(e -> e.postDataPinCodeKeyPad(params));
    }

    @Override
    public Observable<List<PinManagementStatusModel>> postDataPinManagementCenter(
            final List<RequestPinManagementCenterModel> params) {
        String jsonData = "";
        try {
            jsonData = Json.get().toJson(params);
        } catch (Exception ignore) {
        }
        // Copied into a final local because the lambda below may only capture effectively final
        // variables, and jsonData is reassigned above.
        final String finalParams = jsonData;
        return executeRequest(e -> e.postDataPinManagementCenter(finalParams));
    }

    @Override
    public Observable<String>
    sendCameraRecordCommand(final String deviceId, final String token, final int duration, final String user) {
        // The interface call takes user before duration, with a constant 0 as the last argument.
        return executeRequest(
                e -> e.sendCameraRecordCommand(deviceId, token, user, duration, 0));
    }

    @Override
    public Observable<String> sendDeviceAction(final Map<String, String> params) {
        return executeRequest(e -> e.sendDeviceAction(params));
    }

    @Override
    public Observable<String> sendLuVariableSetAction(final Map<String, String> params) {
        return executeRequest(e -> e.sendLuVariableSetAction(params));
    }

    @Override
    public Observable<Boolean> setControllerTimezone(final String timezone) {
        // Any emitted response maps to true and any error to false, so subscribers never receive
        // an error from this call.
        return executeRequest(e -> e.setControllerTimezone(timezone))
                .map(o -> true)
                .onErrorReturn(throwable -> false);
    }

    @Override
    public Observable<Void> setSecureUnitState(final boolean isOn) {
        // Picks the local path, which authenticates with the stored session key, or the relay
        // path, which also needs a freshly requested session token.
        return isControllerLocalIP()
                .flatMap(isLan -> {
                    if (isLan) {
                        return setSecureUnitStateLocal(isOn);
                    } else {
                        return setSecureUnitStateRelay(isOn);
                    }
                });
    }

    public Observable<Void> setSecureUnitStateLocal(final boolean isOn) {
        return getRelayRequestsExecutor().getCurrentServerUsedObservable()
                .take(1)
                .map(serverUsed -> {
                    int index = serverUsed.selectedItem;
                    // Guards the index so an empty list or an out-of-range selection fails with a
                    // descriptive error instead of a list index exception.
                    if (index >= 0 && index < serverUsed.servers.size()) {
                        return serverUsed.servers.get(index);
                    } else {
                        String errorMessage = "Server session key error: server list is empty.";
                        throw new RuntimeException(errorMessage);
                    }
                })
                // Find session key
                .map(serverData -> configuration.sessionKeys.get(serverData.url))
                .flatMap(key -> executeRequest(e -> e.setSecureUnitStateLocal(isOn ? "enable" : "disable", key)));
    }

    public Observable<Void> setSecureUnitStateRelay(final boolean isOn) {
        // Session key of the selected server, taken once from the current selection.
        final Observable<String> serverSessionToken = getRelayRequestsExecutor()
                .getCurrentServerUsedObservable()
                .take(1)
                .map(serverUsed -> serverUsed.servers.get(serverUsed.selectedItem))
                .map(serverData -> configuration.sessionKeys.get(serverData.url));

        // Builds a session service on the hosts of every server whose role is authd, then requests
        // a session token from it.
        final Observable<String> requestToken = Injection.provideConfigServersHandler().getServersList()
                .flatMap(authServers -> Observable.from(authServers)
                        .filter(serverData -> "authd".equals(serverData.role))
                        .map(serverData -> serverData.host)
                        .toList())
                .map(hostList -> createSessionService(hostList.toArray(new String[0])))
                .flatMap(sessionService -> sessionService.getSessionToken(null, null));

        // zip pairs the two results, with first as the server session key and second as the new
        // token; since the server side emits only once, at most one request is made.
        return Observable.zip(serverSessionToken, requestToken, (t1, t2) -> new Pair<>(t1, t2))
                .flatMap(it -> executeRequest(
                        e -> e.setSecureUnitStateRelay(it.first, isOn ? "enable" : "disable", it.second)));
    }

    @Override
    public Observable<ResponseCameraDiscovery> startCameraForceDetection(final String deviceId) {
        return executeRequest(e -> e.startCameraForceDetection(deviceId));
    }

    @Override
    public Observable<Void> syncUsers() {
        return executeRequest(RelayRequests::syncUsers);
    }

    @Override
    public void updateConfiguration(Configuration configuration) {
        // Stored here as well as passed to the base class, because lambdas in this class read the
        // field directly.
        this.configuration = configuration;
        super.updateConfiguration(configuration);
    }

    @Override
    public Observable<Void> upgradeUnitFirmware() {
        return executeRequest(RelayRequests::upgradeUnitFirmware);
    }

    /**
     * Builds a new session service for the given hosts on each call, from the configuration
     * current at that moment.
     */
    private MiosSessionService createSessionService(String[] hosts) {
        return MiosRestRetrofitFactoryUtils
                .buildDefaultServiceBuilder(configuration, hosts)
                .build()
                .createService(MiosSessionService.class);
    }
}
