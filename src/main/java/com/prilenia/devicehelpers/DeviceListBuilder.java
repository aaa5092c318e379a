package com.prilenia.devicehelpers;

import android.content.Context;

import com.prilenia.core.DataCoreManager;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.helpers.Using2GChecker;
import com.prilenia.ui8.di.holder.ComponentHolder;
import com.lordemex.data.service.mios.models.controller.userdata.http.device.HttpDevice;
import com.prilenia.repository.BaseRepository;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds one group per device category, sorted by the category's name, from the cached devices.
 * Subclasses group otherwise (by room) or pick the devices otherwise (those of a scene action).
 */
public class DeviceListBuilder {

    /**
     * Set by RepositoryInjector when initialize runs.
     */
    public BaseRepository repository;

    private final Context context;
    private ArrayList<DeviceGroup> deviceGroups = new ArrayList<>(0);
    private List<DeviceWithStaticData> deviceList = new ArrayList<>(0);

    public DeviceListBuilder(Context context) {
        this.context = context;
    }

    /**
     * Injects the builder's fields.
     */
    protected void initialize(Context context) {
        ComponentHolder.getAppComponent().inject(this);
    }

    public Context getContext() {
        return context;
    }

    public ArrayList<DeviceGroup> getDeviceGroups() {
        return deviceGroups;
    }

    public ArrayList<DeviceGroup> getGroups() {
        return deviceGroups;
    }

    public void setGroups(ArrayList<DeviceGroup> groups) {
        this.deviceGroups = groups;
    }

    public List<DeviceWithStaticData> getDeviceList() {
        return deviceList;
    }

    protected void setDeviceList(List<DeviceWithStaticData> deviceList) {
        this.deviceList = deviceList;
    }

    /**
     * Keeps the cached devices that pass the favorites filter, are not invisible, and are not
     * cameras (category 6) while on 2G, then groups them by category.
     */
    public ArrayList<DeviceGroup> buildDeviceList(boolean showOnlyFavorites) {
        deviceGroups.clear();

        final List<DeviceWithStaticData> devices = new ArrayList<>(0);
        for (DeviceWithStaticData data : new ArrayList<>(DataCoreManager.devicesArrayList)) {
            final HttpDevice httpDevice = data.getDevice();
            if ((!showOnlyFavorites || httpDevice.onDashboard) && !httpDevice.invisible
                    && !(httpDevice.categoryNum == 6 && Using2GChecker.isUsing2G())) {
                devices.add(data);
            }
        }

        setDeviceList(devices);
        groupDevices(devices);
        return deviceGroups;
    }

    public ArrayList<DeviceGroup> loadGroups(boolean removeFavorite) {
        return buildDeviceList(removeFavorite);
    }

    /**
     * One group a category, in the order the categories are first met, then sorted by name.
     */
    protected void groupDevices(List<DeviceWithStaticData> devices) {
        for (DeviceWithStaticData data : devices) {
            final int categoryNum = data.getDevice().categoryNum;
            DeviceGroup group = null;
            for (DeviceGroup candidate : deviceGroups) {
                if (candidate.getGroupId() == categoryNum) {
                    group = candidate;
                    break;
                }
            }
            if (group == null) {
                final String name = CategoryLabels.INSTANCE.categoryName(context, String.valueOf(categoryNum), 0);
                group = new DeviceGroup(String.valueOf(categoryNum), categoryNum, name);
                deviceGroups.add(group);
            }
            group.getDevices().add(new DeviceComponentManager(data));
        }

        Collections.sort(deviceGroups, (lhs, rhs) -> lhs.getName().compareToIgnoreCase(rhs.getName()));
        finishList();
    }

    /**
     * Sorts the devices of every group by name, case-insensitively.
     */
    protected void finishList() {
        for (DeviceGroup group : deviceGroups) {
            Collections.sort(group.getDevices(), (lhs, rhs) ->
                    String.valueOf(lhs.getDeviceData().getDevice().name).compareToIgnoreCase(String.valueOf(rhs.getDeviceData().getDevice().name)));
        }
    }
}
