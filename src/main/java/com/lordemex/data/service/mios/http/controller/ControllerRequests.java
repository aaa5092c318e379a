/*
 * Declares, as Rx observables, the controller operations other than user data and variables, so
 * callers deal in parameters and models instead of request paths. Each result arrives through its
 * observable: the Void calls carry no data and only tell success from failure, the String calls
 * leave the reply as text for the caller to read, and the rest hand back a parsed model. Camera
 * proxy tokens and the technical support session key are declared in their own interfaces, because
 * their handlers send them to the relay only.
 */
package com.lordemex.data.service.mios.http.controller;

import com.lordemex.data.service.mios.http.controller.request.models.PairModeRequest;
import com.lordemex.data.service.mios.models.account.SysInfoModel;
import com.lordemex.data.service.mios.models.configuration.ControllerTimezone;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.PinManagementStatusModel;
import com.lordemex.data.service.mios.models.controller.pinmanagementcenter.RequestPinManagementCenterModel;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraSnapshotStatusResult;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.CameraStreamingInfo;
import com.lordemex.data.service.mios.models.controller.userdata.http.camera.ResponseCameraDiscovery;
import com.lordemex.data.service.mios.models.controller.userdata.http.plugin.AuthorizationUrl;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.ControllerReportedIps;
import com.lordemex.data.service.mios.models.controller.userdata.http.wizard.KitDeviceVariableList;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * The requests a legacy controller answers besides user data and variables: rooms, cameras,
 * firmware, time zone, wizards, pin codes and the secure unit state. Reached through
 * ControllerConnectionService.executeControllerRequest.
 */
public interface ControllerRequests {

    /**
     * The request object merges the caller's pairing parameters with PK_Device and session; those
     * two entries overwrite any caller entries that have the same names.
     */
    Observable<String> changePairMode(PairModeRequest request);

    Observable<String> createCamera(Map<String, String> params);

    Observable<String> createRoom(String roomName);

    Observable<String> downloadUnitFirmware(String resource);

    Observable<CameraStreamingInfo> getCameraAudioStreamingInfo(String audioSrcId);

    /**
     * The image comes back as a raw OkHttp ResponseBody, so the subscriber has to read and close
     * it to release the connection.
     */
    Observable<ResponseBody> getCameraImage(String resource);

    Observable<KitDeviceVariableList> getCameraKitDeviceVariables();

    /**
     * Snapshot, width and height are passed as strings, so formatting any numbers is left to the
     * caller.
     */
    Observable<String> getCameraManualSnapshot(String deviceId, String snapshot, String width, String height);

    Observable<CameraSnapshotStatusResult> getCameraSnapshotStatus(String deviceId);

    Observable<String> getCameraSnapshotUrl(String deviceId);

    Observable<CameraStreamingInfo> getCameraStreamingInfo(String streamSrcId, String format, String user);

    Observable<ControllerReportedIps> getControllerIps();

    Observable<String> getControllerShouldUpdateMessage();

    Observable<Boolean> getControllerStatus(String auth);

    Observable<SysInfoModel> getControllerTimezone();

    /**
     * The list is read with the caller's user agent text, so different callers can get different
     * lists.
     */
    Observable<List<ControllerTimezone>> getControllerTimezones(String userAgent);

    Observable<String> getDataPinCodeManagementCenter();

    Observable<AuthorizationUrl> getEcobeeAuthUrl();

    Observable<String> getFirmwareVersion();

    Observable<String> getWizardData(String userAgent);

    Observable<String> getWizardPictureBaseUrl(String pictureName);

    Observable<String> getWizardSteps(String userAgent, String deviceSerialNumber);

    /**
     * True when the server now in use is the controller's own LAN address.
     */
    Observable<Boolean> isControllerLocalIP();

    Observable<String> postDataKeyPadPinCode(Map<String, String> params);

    Observable<List<PinManagementStatusModel>> postDataPinManagementCenter(List<RequestPinManagementCenterModel> params);

    /**
     * The duration is a plain int, so a recording length is always part of the call.
     */
    Observable<String> sendCameraRecordCommand(String deviceId, String token, int duration, String user);

    Observable<String> sendDeviceAction(Map<String, String> params);

    Observable<String> sendLuVariableSetAction(Map<String, String> params);

    /**
     * Emits a Boolean outcome rather than the controller's raw reply text.
     */
    Observable<Boolean> setControllerTimezone(String timezone);

    /**
     * The caller passes only on or off; the controller's secure_unit request has separate local
     * and relay forms, and the caller does not choose between them.
     */
    Observable<Void> setSecureUnitState(boolean isOn);

    Observable<ResponseCameraDiscovery> startCameraForceDetection(String deviceId);

    Observable<Void> syncUsers();

    Observable<Void> upgradeUnitFirmware();
}
