/*
 * Parses each device state's JSON value into a PanelStatusModel in doInBackground and keys it by
 * the StatusInfoType derived from the state's name. onPostExecute then passes the map to the
 * listener. States with a null value and values that fail to parse are skipped, so the listener
 * may get an empty map.
 */
package com.prilenia.dashboard.components;

import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilenia.dashboard.views.StatusInfoType;
import com.lordemex.data.utils.Json;
import com.prilenia.util2.NumberUtils;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

// Parses the JSON values of device states into panel status models off the main thread
public class DeviceStateParseTask extends AsyncTask<Void, Void, HashMap<StatusInfoType, PanelStatusModel>> {


    private final DataLoadListener listener;
    private final Map<String, HttpDeviceState> deviceStates;

    public DeviceStateParseTask(DataLoadListener listener, Map<String, HttpDeviceState> states) {
        this.listener = listener;
        this.deviceStates = states;
    }

    @Override
    protected HashMap<StatusInfoType, PanelStatusModel> doInBackground(Void... voids) {
        ObjectMapper mapper = Json.get().getMapper();
        HashMap<StatusInfoType, PanelStatusModel> res = new HashMap<>();

        // If two names yield the same type, the later one in the map's iteration order replaces
        // the earlier entry.
        for (String key : deviceStates.keySet()) {
            HttpDeviceState deviceState = deviceStates.get(key);

            if (deviceState != null && deviceState.value != null) {
                String value = deviceState.value;

                try {
                    PanelStatusModel panelStatusModel = mapper.readValue(value, PanelStatusModel.class);
                    StatusInfoType type = StatusInfoType.fromKey(key);

                    // battery info is dropped while the battery reports as disconnected
                    if (type == StatusInfoType.BATTERYINFO && deviceStates.containsKey("BatteryConnection")) {
                        HttpDeviceState batteryConnection = deviceStates.get("BatteryConnection");

                        // Battery info is discarded only when a BatteryConnection entry exists and
                        // its value yields 0. Any other value, or no such entry, keeps the parsed
                        // battery model.
                        if (batteryConnection != null && batteryConnection.value != null && NumberUtils.parseInt(batteryConnection.value, 0) == 0) {
                            panelStatusModel = null;
                        }
                    }

                    if (panelStatusModel != null) {
                        res.put(type, panelStatusModel);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return res;
    }

    @Override
    protected void onPostExecute(HashMap<StatusInfoType, PanelStatusModel> result) {
        // AsyncTask runs this on the main thread, so the listener may touch views.
        listener.onDataLoaded(result);
    }
}
