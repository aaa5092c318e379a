/*
 * Turns a geofence entry or exit into a SetGeoFence command and sends it through the connection
 * service. Each event carries the user's PK_User from the current configuration's decoded
 * identity, the geofence id as HomeID, and the event word. The configuration can be replaced at
 * any time, and only later events use the new user.
 */
package com.lordemex.data.service.mios.http.controller.geofence;

import com.lordemex.data.service.ControllerConnectionService;
import com.lordemex.data.service.mios.CommandConstants;
import com.lordemex.data.service.mios.http.controller.geofence.model.GeofenceEventType;
import com.lordemex.data.service.mios.models.configuration.Configuration;
import com.lordemex.data.service.mios.models.controller.Command;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Sends geofence events as the home automation gateway's SetGeoFence action, for the user the
 * configuration's identity names. The command goes to the controller the connection service
 * reaches (controllerPK names the same one).
 */
public class MiosGeoFenceOperations implements GeoFenceOperations {
    /**
     * The three parameter names the SetGeoFence action reads.
     */
    private static final String USER_KEY = "PK_User";
    private static final String GEOFENCE_KEY = "HomeID";
    private static final String EVENT_KEY = "Event";

    /**
     * Not final, so that updateConfiguration can swap in a new one.
     */
    private Configuration configuration;
    private final ControllerConnectionService controllerConnectionService;

    public MiosGeoFenceOperations(Configuration configuration, String controllerPK,
                                  ControllerConnectionService controllerConnectionService) {
        this.configuration = configuration;
        this.controllerConnectionService = controllerConnectionService;
    }

    @Override
    public Observable<Void> sendGeoFenceEvent(String geofenceId, GeofenceEventType eventType) {
        // A new map is built for each call, so events that are in flight never share parameters.
        final Map<String, Object> params = new HashMap<>();
        // Read when the event is sent, not when the object is built.
        params.put(USER_KEY, configuration.identityConfiguration.identityDecoded.pKUser);
        params.put(GEOFENCE_KEY, geofenceId);
        params.put(EVENT_KEY, eventType.value);

        // The reply is dropped: each reply becomes a single null, so a subscriber learns only that
        // the command succeeded or failed.
        return controllerConnectionService
                .sendCommand(new Command.Request(null, CommandConstants.HomeAutomationGateway1_SERVICE_ID,
                        CommandConstants.SET_GEOFENCE_ACTION, params))
                .map(response -> (Void) null);
    }

    @Override
    public void updateConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }
}
