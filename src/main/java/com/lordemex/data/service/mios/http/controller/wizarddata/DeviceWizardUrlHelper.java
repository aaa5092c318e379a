/*
 * Builds URLs for device wizard images and camera snapshots. An instance follows the current relay
 * server from the observable given to its constructor and keeps a base image URL.
 * getWizardPictureBaseUrl combines that URL with the controller's firmware version and an image
 * file id. The static camera helpers read the current server from a RelayRequestExecutor. They
 * produce a plain http URL for a controller on a local IP, or otherwise a relay path carrying the
 * controller key and the account's session key for that server.
 */
package com.lordemex.data.service.mios.http.controller.wizarddata;

import com.lordemex.data.application.Injection;
import com.lordemex.data.service.mios.RelayServersProvider;
import com.lordemex.data.service.mios.http.controller.ControllerCompleteProvider;
import com.lordemex.data.service.mios.http.controller.RelayRequestExecutor;
import com.lordemex.data.service.mios.http.controller.retrofit.RelayRequests;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import rx.Observable;

public class DeviceWizardUrlHelper {

    /**
     * Placeholders are controller url, target url, user, password and rand. Target url, user and
     * password are URL encoded before String.format inserts them.
     */
    private static final String CAMERA_MANUAL_SNAPSHOT_URL = "%1$s/port_3480/data_request?id=lu_wget&url=%2$s&user=%3$s&pass=%4$s&rand=%5$s";
    /**
     * Placeholders are the controller url and the camera key; the resolution is fixed to low.
     */
    private static final String CAMERA_SNAPSHOT_URL = "%1$s/port_3480/data_request?id=request_image&cam=%2$s&res=low";
    private static final String IMAGES_BASE_PATH = "%1$s/www/%2$s";
    /**
     * Placeholders are the base url with the server url filled in, the controller key and the
     * session key.
     */
    private static final String IMAGES_RELAY_BASE_PATH = "%1$s/relay/relay/relay/device/%2$s/session/%3$s";
    private static final String ATOM_IMAGE_URL_BASE_PATH_V2 = "https://dl.mios.com/atom32/v2/%s/";
    /**
     * The v2 form takes only the firmware version; the v4 form takes the kit device key and then
     * the firmware version.
     */
    private static final String ATOM_IMAGE_URL_BASE_PATH_V4 = "https://dl.mios.com/atom32/v4/%1$s/%2$s";

    /**
     * Written by the server subscription and read when picture URLs are built; null when the
     * server list is empty.
     */
    private String baseImageUrl;
    private final ControllerCompleteProvider controllerCompleteProvider;

    public DeviceWizardUrlHelper(final ControllerCompleteProvider controllerCompleteProvider, final Observable<RelayRequestExecutor.CurrentServerUsed> currentServerUsedObservable) {
        this.controllerCompleteProvider = controllerCompleteProvider;

        // Every server change recomputes baseImageUrl. Errors are only printed, and an error ends
        // this subscription, so later server changes are no longer seen.
        currentServerUsedObservable
                .subscribe(currentServerUsed -> updateBaseUrl(currentServerUsed.servers, currentServerUsed.selectedItem)
                        , Throwable::printStackTrace);
    }

    private String createImageUrl(final String imageBaseUrl, final String firmwareVersion, final String imageFileId) {
        // imageBaseUrl is itself a format string filled with baseImageUrl. Example: "%s/img", base
        // "R", firmware "1.7" and file "5" give "R/img/www/1.7-5".
        return String.format(IMAGES_BASE_PATH, String.format(imageBaseUrl, baseImageUrl),
                firmwareVersion + "-" + imageFileId);
    }

    private static String getBaseUrl(final List<RelayServersProvider.ServerData> servers, final int currentServerIndex) {
        // A server that is in range and not a local IP is used directly; otherwise the next server
        // in the list is used. Example: three servers with index 2 local gives servers[0].
        if (servers.size() > currentServerIndex && !servers.get(currentServerIndex).isControllerLocalIP) {
            return servers.get(currentServerIndex).url;
        }
        return getNextRelayUrl(servers, currentServerIndex);
    }

    public static Observable<String> getCameraManualSnapshot(final RelayRequestExecutor<RelayRequests> relayRequestExecutor, final String baseUrl, final String url, final String username, final String password, final String date) {
        // Only the target url, user and password are encoded; date goes in as given.
        return getControllerUrl(relayRequestExecutor, baseUrl).map((controllerUrl) -> String.format(CAMERA_MANUAL_SNAPSHOT_URL, controllerUrl,
                encodeQueryValue(url), encodeQueryValue(username), encodeQueryValue(password), date));
    }

    private static String encodeQueryValue(final String value) {
        // Null stays null, which String.format then writes as the text null. UTF-8 is supported on
        // every Java platform, so the catch only turns the checked exception into an unchecked
        // one.
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Observable<String> getCameraSnapshotUrl(final RelayRequestExecutor<RelayRequests> relayRequestExecutor, final String controllerKey, final String cameraKey) {
        // controllerKey is passed on as the format string that getControllerUrl fills with the
        // server url.
        return getControllerUrl(relayRequestExecutor, controllerKey)
                .map((controllerUrl) -> String.format(CAMERA_SNAPSHOT_URL, controllerUrl, cameraKey));
    }

    private static Observable<String> getControllerUrl(final RelayRequestExecutor<RelayRequests> relayRequestExecutor, final String baseUrl) {
        // Emits again on each server change. A local IP server gives a plain http URL. Any other
        // server gives the relay path, built from baseUrl formatted around the server url, the
        // current controller key, and the session key stored for that server url in the last
        // account's configuration.
        return relayRequestExecutor.getCurrentServerUsedObservable().map((currentServer) -> currentServer.servers.get(currentServer.selectedItem))
                .map((server) -> {
                    if (server.isControllerLocalIP) {
                        return String.format("http://%s", server.url);
                    }

                    String controllerKey = Injection.provideController().getControllerKey();
                    String sessionKey = Injection.provideAccounts().getLastAccount().getConfiguration().sessionKeys.get(server.url);
                    return String.format(IMAGES_RELAY_BASE_PATH, String.format(baseUrl, server.url), controllerKey, sessionKey);
                });
    }

    public static String getImageBaseUrl(final String pkKitDevice, final String firmwareVersion, final int atomVersion) {
        // Atom version 2 ignores pkKitDevice and uses only the firmware version; every other
        // version uses both.
        if (atomVersion == 2) {
            return String.format(ATOM_IMAGE_URL_BASE_PATH_V2, firmwareVersion);
        }
        return String.format(ATOM_IMAGE_URL_BASE_PATH_V4, pkKitDevice, firmwareVersion);

    }

    private static String getNextRelayUrl(final List<RelayServersProvider.ServerData> servers, final int currentServer) {
        // Wraps around: with three servers and index 2, the first server's url is returned.
        return servers.get((currentServer + 1) % servers.size()).url;
    }

    private void updateBaseUrl(final List<RelayServersProvider.ServerData> servers, final int position) {
        // Guards the empty list, where the modulo in getNextRelayUrl would divide by zero.
        baseImageUrl = servers.size() == 0 ? null : getBaseUrl(servers, position);
    }

    public Observable<String> getFirmwareVersion() {
        // Emits the firmware version each time the controller observable emits.
        return controllerCompleteProvider.getControllerObservable().map((controller) -> controller.details.firmwareVersion);
    }

    public Observable<String> getWizardPictureBaseUrl(final String imageBaseUrl, final String imageFileId) {
        // distinctUntilChanged drops repeated URLs when the controller re-emits with the same
        // firmware; baseImageUrl is read as each firmware version arrives.
        return getFirmwareVersion().map((firmwareVersion) -> createImageUrl(imageBaseUrl, firmwareVersion, imageFileId)).distinctUntilChanged();
    }
}
