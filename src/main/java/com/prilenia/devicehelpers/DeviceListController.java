package com.prilenia.devicehelpers;

import android.content.Context;
import android.text.TextUtils;

import com.prilenia.ui.callbacks.DeviceListListener;
import com.prilenia.ui.callbacks.FavoritesFilterListener;
import com.prilenia.devices.components.DeviceComponentManager;
import com.prilenia.devices.components.DeviceGroup;
import com.prilenia.modes.DeviceFilter;
import com.prilenia.cards.types.DisplayMode;

import java.util.ArrayList;

/**
 * Holds the device groups for the list, a filtered copy, and the display mode. It rebuilds groups
 * through the list builders and passes filtered results on to the listener.
 */
public class DeviceListController implements DeviceListListener {
    protected ArrayList<DeviceGroup> devices = new ArrayList<>();
    /**
     * The rooms and devices filtered by filterText, if present.
     */
    protected ArrayList<DeviceGroup> filteredDevices = new ArrayList<>();
    protected DisplayMode mode;
    protected Context context;
    protected boolean compactMode;
    protected boolean groupingEnabled;
    private boolean filtering; // set to true when filtering
    /**
     * Listener to be notified when filteredDevices have been loaded
     */
    private DeviceListListener listener;

    private DeviceFilter dataSource;

    /**
     * Device refresher.
     */
    private FavoritesFilterListener deviceListUpdater;

    private DeviceGroupFilter adapter;

    /**
     * Text on which rooms and devices are currently filtered
     */
    private String filterText;
    private boolean showOnlyFavorites;


    public DeviceListController() {}

    /**
     * Creates an instance of the DeviceGroupFilter that will feed
     * the given view.
     * <p>
     * Notifies listener every time filteredDevices have been loaded.
     *
     * @param context          Context
     * @param deviceListUpdater used to trigger refreshes on the fragment
     * @param listener         so that deviceListController can notify the view of data changes
     */
    public DeviceListController(Context context, FavoritesFilterListener deviceListUpdater, DeviceListListener listener) {
        this(context, deviceListUpdater);

        // The listener is set after the other constructor has built the adapter.
        this.listener = listener;
    }

    public DeviceListController(Context context, FavoritesFilterListener deviceListUpdater) {
        // Starts in ROOM mode with grouping on. showOnlyFavorites is read once here, and every
        // reload of this controller uses that value.
        this.context = context;
        this.deviceListUpdater = deviceListUpdater;
        this.showOnlyFavorites = deviceListUpdater.showOnlyFavorites();
        setGroupingEnabled(true);
        mode = DisplayMode.ROOM;
        adapter = new DeviceGroupFilter(this);
    }

    @Override
    public void onDevicesLoaded(ArrayList<DeviceGroup> filteredDevices) {
        // Without a listener, the results are dropped and filteredDevices stays as it was.
        if (listener != null) {
            this.filteredDevices.clear();
            // Results are copied into this controller's own list, so the listener and
            // getVisibleDevices share the same instance.
            this.filteredDevices.addAll(filteredDevices);
            listener.onDevicesLoaded(this.filteredDevices);
        }
    }

    public void changeMode(DisplayMode mode) {
        // Unlike setMode, this also asks the updater to refresh everything.
        this.mode = mode;
        deviceListUpdater.refreshAll(true);
    }

    /**
     * Invoked when a device is deleted to remove it from the given view.
     *
     * @param deviceId The pk_device of the deleted device
     */
    public void removeDevice(String deviceId) {
        // Find the device that needs to be removed in data
        int roomToDeleteIndex = -1;
        // Only the first matching device is removed, and its room is removed too once empty, e.g.
        // a room holding just that device disappears. The cast assumes every group entry is a
        // DeviceComponentManager.
        int deviceToDeleteIndex = -1;
        DeviceGroup group;
        DeviceComponentManager manager;

        findRoom:
        for (int i = 0; i < devices.size(); i++) {
            group = devices.get(i);
            findDevice:
            for (int a = 0; a < group.getDevices().size(); a++) {
                manager = group.getDevices().get(a);
                if (manager.getDevice().getDevice().idPK.equals(deviceId)) {
                    deviceToDeleteIndex = a;
                    break findDevice;
                }
            }

            // Runs once per room, but the loop exits as soon as a device is removed.
            if (deviceToDeleteIndex > -1) {
                group.getDevices().remove(deviceToDeleteIndex);
                if (group.getDevices().size() == 0) {
                    roomToDeleteIndex = i;
                    break findRoom;
                } else {
                    break findRoom;
                }
            }
        }

        //delete room if necessary
        if (roomToDeleteIndex > -1) {
            devices.remove(roomToDeleteIndex);
        }

        // Runs even when no device matched. The filter is then reapplied so filteredDevices
        // matches the updated list.
        adapter.updateDevices(devices);

        if (!TextUtils.isEmpty(filterText)) {
            adapter.filter(filterText);
        }
    }

    public void applyFilter(String filterText) {
        // Stored so that removeDevice and reload can reapply the filter. Empty text shows the
        // unfiltered list.
        this.filterText = filterText;
        adapter.filter(filterText);
    }

    /**
     * Get the devices organized in groups, filtered when a filter text is set
     *
     * @return array of groups containing devices
     */
    public ArrayList<DeviceGroup> getVisibleDevices() {
        if (!TextUtils.isEmpty(filterText)) {
            // Filtered groups are returned only while the filter text is non-empty.
            return filteredDevices;
        }

        return devices;
    }

    public DeviceFilter getDataSource() {
        return this.dataSource;
    }

    public FavoritesFilterListener getRefresher() {
        return this.deviceListUpdater;
    }

    public DisplayMode getMode() {
        return mode;
    }

    public boolean isFiltering() {
        return filtering;
    }

    /**
     * Recompute a list of devices organized by room
     */
    public void reload() {
        // Grouped by device type
        if (mode == DisplayMode.LIST ||
                mode == DisplayMode.TYPE) {
            // LIST and TYPE share the type builder. ROOM and any other mode use room grouping.
            // Each reload assigns a new list, so a list returned earlier by getVisibleDevices is
            // not updated.
            devices = new DeviceListBuilder(context).buildDeviceList(showOnlyFavorites);

            // Standard grouping by room
        } else {
            devices = new RoomGroupedDeviceListBuilder(context).buildDeviceList(showOnlyFavorites);
        }

        adapter.updateDevices(devices);

        if (!TextUtils.isEmpty(filterText)) {
            // Reapplied so the filtered view reflects the rebuilt list.
            adapter.filter(filterText);
        }
    }

    /**
     * Set the data source that this will pull devices from.
     *
     * @param dataSource the device data source
     */
    public void setDataSource(DeviceFilter dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * True when filtering
     *
     * @param filtering True when filtering
     */
    public void setFiltering(boolean filtering) {
        this.filtering = filtering;
    }

    /**
     * True to group the list of devices into rooms.
     *
     * @param enabled True to enable grouping
     */
    public void setGroupingEnabled(boolean enabled) {
        this.groupingEnabled = enabled;
    }

    public void setCompactMode(boolean enabled) {
        this.compactMode = enabled;
    }

    public void setMode(DisplayMode mode) {
        this.mode = mode;
    }

    public boolean isGroupingEnabled() {
        return this.groupingEnabled;
    }

    public boolean isCompactMode() {
        return this.compactMode;
    }

    /**
     * Help is offered once there are devices to explain.
     */
    public boolean isHelpAvailable() {
        return devices != null && !devices.isEmpty();
    }
}
