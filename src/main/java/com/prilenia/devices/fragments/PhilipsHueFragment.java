/*
 * Builds the list of items shown for a Hue bridge device, in this order: a device item, the
 * bridge's favorite scenes sorted by name, the header and footer hooks, a settings item and, when
 * the status code is 2, a default item. Scenes are parsed from the JSON in the BridgeScenes state
 * of the PhilipsHue1 service. Favorites come from the comma-separated BridgeFavoriteScenes state,
 * and only ids found among the parsed scenes become items. loadDevice stores the result in items,
 * and updateDevice rebuilds it and pushes a copy to the adapter. lastPreset is captured during
 * loading.
 */
package com.prilenia.devices.fragments;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.prilenia.devices.components.HueSceneComponent;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.plugins.PluginsFragment;
import com.prilenia.model.scenes.PhilipsHueScene;
import com.prilenia.model.scenes.PhilipsHueSceneCollection;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDeviceState;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PhilipsHueFragment extends PluginsFragment {

    /**
     * Set from the LastHuePreset state on each load that reaches the service block; when that
     * block is skipped it keeps the value from an earlier load.
     */
    private String lastPreset;

    @Override
    protected void loadDevice(String deviceId) {
        super.loadDevice(deviceId);
        ArrayList<IndexedBase> items = new ArrayList<>(0);
        addDeviceItem(items);

        // Scene items are built only when the status code is not 2 and the device carries
        // PhilipsHue1 service states; otherwise the list goes straight from the device item to the
        // trailing items.
        if ((getDevice().getDevice().status != 2) && getDevice().getDevice().states.containsKey("urn:micasaverde-com:serviceId:PhilipsHue1")) {
            Map<String, HttpDeviceState> serviceState = getDevice().getDevice().states.get("urn:micasaverde-com:serviceId:PhilipsHue1");
            // Uses the LastHuePreset state if present, else null. It is read before the scene
            // keys are looked at.
            HttpDeviceState lastPresetState = serviceState.get("LastHuePreset");
            lastPreset = lastPresetState != null ? lastPresetState.value : null;
            PhilipsHueSceneCollection hueScenes = new PhilipsHueSceneCollection();
            ArrayList<String> sceneFavoritesIds = new ArrayList<>();
            // Favorites are only collected as ids here and matched after the loop, so BridgeScenes
            // and BridgeFavoriteScenes may come in either key order.
            for (String key : serviceState.keySet()) {
                if (key.equals("BridgeScenes")) {
                    // If the JSON cannot be parsed, the empty collection passed in comes back, so
                    // no favorite matches and no scene items appear.
                    hueScenes = parseSceneCollection(serviceState, hueScenes, key);
                }
                if (key.equals("BridgeFavoriteScenes")) {
                    splitFavoriteScenes(serviceState, sceneFavoritesIds, key);
                }
            }
            // Only favorites that are known bridge scenes are listed
            PhilipsHueSceneCollection phillipsHueFavoriteSceneCollection = new PhilipsHueSceneCollection();
            for (String id : sceneFavoritesIds){
                if(hueScenes.containsKey(id)){
                    phillipsHueFavoriteSceneCollection.put(id,hueScenes.get(id));
                }
            }
            // Favorites are listed by scene name rather than by map order.
            List<Map.Entry<String, PhilipsHueScene>> sortedFavoriteScenes = sortScenesByName(phillipsHueFavoriteSceneCollection);
            for (Map.Entry<String, PhilipsHueScene> favoriteSceneEntry : sortedFavoriteScenes) {
                addSceneItem(items, favoriteSceneEntry.getKey(), favoriteSceneEntry.getValue());
            }
        }
        
        // Both hooks are empty here; items they add land after the scenes and before the settings
        // item.
        addHeaderItems(items);
        addFooterItems(items);
        addDeviceSettings(items);
        if (getDevice().getDevice().status == 2) {
            addDefaultItem(items);
        }
        // The field gets a copy, so later changes to the local list do not reach it.
        this.items = new ArrayList<>(items);
    }

    /**
     * Empty hook for subclasses; anything added appears after the scene items.
     */
    protected void addHeaderItems(ArrayList<IndexedBase> items) {

    }

    protected void addFooterItems(ArrayList<IndexedBase> items) {

    }

    @Override
    public void updateDevice(DeviceWithStaticData device) {
        super.updateDevice(device);
        // The whole list is rebuilt from the device id and then handed to the adapter, after the
        // superclass has taken the new device.
        loadDevice(device.getDevice().idPK);
        setAdapter();
    }

    // The favorite scene ids are stored as a comma-separated list
    private void splitFavoriteScenes(Map<String, HttpDeviceState> serviceState, ArrayList<String> sceneFavoritesIds, String key) {
        // Example: "a,b,,c" yields "a", "b" and "" in the loop, then "c" after it; "a," yields
        // only "a", and an empty value yields nothing.
        String sceneFavorites = serviceState.get(key).value;
        while (sceneFavorites.length() > 0 && sceneFavorites.contains(",")) {
            String entry = sceneFavorites.substring(0, sceneFavorites.indexOf(","));
            sceneFavorites = sceneFavorites.substring(sceneFavorites.indexOf(",") + 1);
            sceneFavoritesIds.add(entry);
        }
        if (sceneFavorites.length() > 0) {
            sceneFavoritesIds.add(sceneFavorites);
        }
    }

    /**
     * A new ObjectMapper reads the JSON into a PhilipsHueSceneCollection; on IOException the stack
     * trace is printed and the collection passed in is returned unchanged.
     */
    private PhilipsHueSceneCollection parseSceneCollection(Map<String, HttpDeviceState> serviceState, PhilipsHueSceneCollection hueScenes, String key) {
        try {
            hueScenes = new ObjectMapper().readValue(serviceState.get(key).value, PhilipsHueSceneCollection.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return hueScenes;
    }

    /**
     * Orders entries by scene name with String.compareTo, which is case-sensitive;
     * Collections.sort is stable, so equal names keep their map order.
     */
    private List<Map.Entry<String, PhilipsHueScene>> sortScenesByName(PhilipsHueSceneCollection phillipsHueFavoriteSceneCollection) {
        LinkedList<Map.Entry<String, PhilipsHueScene>> list = new LinkedList<>(phillipsHueFavoriteSceneCollection.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<String, PhilipsHueScene>>() {
            @Override
            public int compare(Map.Entry<String, PhilipsHueScene> sceneEntry, Map.Entry<String, PhilipsHueScene> otherSceneEntry) {
                return sceneEntry.getValue().getName().compareTo(otherSceneEntry.getValue().getName());
            }
        });
        return list;
    }

    /**
     * Each scene item has index 2, takes the scene id as its group id and receives the device's
     * idPK through setSceneName.
     */
    private void addSceneItem(ArrayList<IndexedBase> items, String key, PhilipsHueScene entry) {
        HueSceneComponent sceneComponent = new HueSceneComponent();
        sceneComponent.setIndex(2);
        sceneComponent.setSceneName(getDevice().getDevice().idPK);
        sceneComponent.setGroupId(key);
        sceneComponent.setScene(entry);
        items.add(sceneComponent);
    }

    /**
     * Settings item with index 14, enabled and bound to the current device.
     */
    private void addDeviceSettings(List<IndexedBase> items) {
        VideoDeviceInfo deviceSettings = new VideoDeviceInfo();
        deviceSettings.setIndex(14);
        deviceSettings.setEnabled(true);
        deviceSettings.setDevice(getDevice());
        items.add(deviceSettings);
    }

    @Override
    protected void setAdapter() {
        // The adapter gets its own copy, so reassigning items has no effect on it until setAdapter
        // runs again.
        adapter.setItems((new ArrayList<>(items)));
        adapter.notifyDataSetChanged();
    }

    public String getLastPreset() {
        return lastPreset;
    }

    public void setLastPreset(String lastPreset) {
        this.lastPreset = lastPreset;
    }
}
