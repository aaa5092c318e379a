/*
 * Starts a temperature update for one device in one house mode and keeps the request in a static
 * map while it runs. The key is built from the uuid and mode, so views can look the request up
 * with find and attach through addListener. When the update emits a value or fails, finish runs on
 * the main thread. It drops the map entry and calls each listener, so a later find for that key
 * returns null.
 */
package com.prilenia.housemodes.requests;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;
import com.lordemex.domain.housemode.update.HvacTemperatureUpdate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Saves the target temperature of one thermostat in one house mode. A running request stays
 * findable by device and mode until it ends, so a row view that was detached can listen again.
 */
public final class SetpointRequest {

    public interface Listener {
        void onRequestFinished(String uuid, HouseMode.ModeType modeType);
    }

    /**
     * Keyed by keyOf; a second start for the same device and mode replaces the entry, so find then
     * returns the newer request.
     */
    private static final Map<String, SetpointRequest> running = new HashMap<>();

    private final String uuid;
    private final HouseMode.ModeType modeType;
    private final List<Listener> listeners = new ArrayList<>();

    private SetpointRequest(String uuid, HouseMode.ModeType modeType) {
        this.uuid = uuid;
        this.modeType = modeType;
    }

    /**
     * Joins the uuid and the mode's string form with a slash, giving one key per device and mode
     * pair.
     */
    private static String keyOf(String uuid, HouseMode.ModeType modeType) {
        return uuid + "/" + modeType;
    }

    /**
     * The request is put in the map before the update is subscribed, so finish can always find and
     * remove its own entry; the temperature is sent as its decimal string.
     */
    public static SetpointRequest start(String uuid, HouseMode.ModeType modeType, Listener listener, int temperature) {
        final SetpointRequest request = new SetpointRequest(uuid, modeType);
        request.addListener(listener);
        running.put(keyOf(uuid, modeType), request);
        new HvacTemperatureUpdate(String.valueOf(temperature), uuid, modeType).execute()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(success -> request.finish(), error -> {
                    // A failure ends the request like a success does, so listeners learn that it
                    // ended but not how.
                    timber.log.Timber.e(error, "Setpoint update failed");
                    request.finish();
                });
        return request;
    }

    /**
     * The request still running for this device and mode, or null.
     */
    public static SetpointRequest find(String uuid, HouseMode.ModeType modeType) {
        return running.get(keyOf(uuid, modeType));
    }

    public void addListener(Listener listener) {
        // Null and duplicate listeners are ignored, so a view that attaches twice is called once
        // per finish.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    private void finish() {
        // The identity check keeps a newer request stored under the same key in place when an
        // older one finishes.
        if (running.get(keyOf(uuid, modeType)) == this) {
            running.remove(keyOf(uuid, modeType));
        }
        // Iterating a copy lets a listener remove itself from inside its callback without breaking
        // the loop.
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onRequestFinished(uuid, modeType);
        }
        listeners.clear();
    }
}
