/*
 * Supplies the rows of a device detail list, where each item's getIndex value picks both the row's
 * layout and how the item is bound. setItems installs the backing list. The list widget then calls
 * getItemViewType and getView, which inflates a layout for a new row and binds the item by testing
 * which view class the new or recycled view is. updateDeviceName and updateRoom find the first
 * item with index 6 or 5 and change that item in place, so the rows that read it show the new
 * value when rebound.
 */
package com.prilenia.devices.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.homeautomation.signature.R;
import com.prilenia.devices.components.HueSceneComponent;
import com.prilenia.devices.components.IndexedBase;
import com.prilenia.devices.components.VideoDeviceInfo;
import com.prilenia.devices.views.BlindsDeleteButtonControl;
import com.prilenia.devices.views.BlindsSettingsControl;
import com.prilenia.devices.views.DeviceAuthorizeControl;
import com.prilenia.devices.views.DeviceBlindsControl;
import com.prilenia.devices.views.DeviceCameraSettingsControl;
import com.prilenia.devices.views.DeviceCameraStorageSettingsControl;
import com.prilenia.devices.views.DeviceColorPickerControl;
import com.prilenia.devices.views.DeviceControlLayout;
import com.prilenia.devices.views.DeviceNameItemLayout;
import com.prilenia.devices.views.DeviceResetCameraSettingsControl;
import com.prilenia.devices.views.DeviceRoomItemLayout;
import com.prilenia.devices.views.DeviceSceneControllerLayout;
import com.prilenia.devices.views.DeviceSceneItemLayout;
import com.prilenia.devices.views.DeviceSendActionCommandControl;
import com.prilenia.devices.views.DeviceSensorFlashLightLayout;
import com.prilenia.devices.views.DeviceShowInstructionsLayout;
import com.prilenia.devices.views.DeviceSimpleItemLayout;
import com.prilenia.devices.views.DeviceSwitchRgbBulbControl;
import com.prilenia.devices.views.DeviceZWaveSettingsControl;
import com.prilenia.devices.views.PhilipsHueButtonItem;
import com.prilenia.devices.views.PluginDetailsItem;
import com.prilenia.devices.views.RgbBulbLayout;
import com.prilenia.devices.views.TemperatureOrColorPickerView;
import com.lordemex.data.service.mios.models.controller.userdata.http.Room;

import java.util.ArrayList;

public class DeviceListAdapter extends BaseAdapter {

    /**
     * Inflater taken from the construction context and reused for every row.
     */
    private final LayoutInflater inflater;
    /**
     * Backing rows; starts empty so getCount returns 0 before setItems is called. Each item's
     * getIndex value doubles as its view type.
     */
    private ArrayList<IndexedBase> items = new ArrayList<>(0);

    public DeviceListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Maps a view type to its layout, inflated without attaching to parent so the list widget can
     * attach the row itself. Types 1 to 24 each have a layout; any other value, including 0,
     * returns null.
     */
    private View createViewForType(int type, ViewGroup parent) {
        switch (type) {
            case 1:
                return this.inflater.inflate(R.layout.plugin_details_item, parent, false);
            case 2:
                return this.inflater.inflate(R.layout.ph_button, parent, false);
            case 3:
                return this.inflater.inflate(R.layout.color_picker, parent, false);
            case 4:
                return this.inflater.inflate(R.layout.device_scene_controller_layout, parent, false);
            case 5:
                return this.inflater.inflate(R.layout.device_room_item_layout, parent, false);
            case 6:
                return this.inflater.inflate(R.layout.device_name_item_layout, parent, false);
            case 7:
                return this.inflater.inflate(R.layout.simple_text_item, parent, false);
            case 8:
                return this.inflater.inflate(R.layout.device_sensor_flash_light_layout, parent, false);
            case 9:
                return this.inflater.inflate(R.layout.device_switch_rgb_bulb_layout, parent, false);
            case 10:
                return this.inflater.inflate(R.layout.color_temperature_picker_layout, parent, false);
            case 11:
                return this.inflater.inflate(R.layout.device_rgb_bulb_color_picker, parent, false);
            case 12:
                return this.inflater.inflate(R.layout.device_no_detected_item_layout, parent, false);
            case 13:
                return this.inflater.inflate(R.layout.device_select_control, parent, false);
            case 14:
                return this.inflater.inflate(R.layout.device_scene_item_layout, parent, false);
            case 15:
                return this.inflater.inflate(R.layout.device_camera_settings_control, parent, false);
            case 16:
                return this.inflater.inflate(R.layout.device_reset_camera_settings_control, parent, false);
            case 17:
                return this.inflater.inflate(R.layout.device_camera_storage_settings_control, parent, false);
            case 18:
                return this.inflater.inflate(R.layout.device_voice_assistant_control, parent, false);
            case 19:
                return this.inflater.inflate(R.layout.device_zwave_settings_control, parent, false);
            case 20:
                return this.inflater.inflate(R.layout.device_authorize_control, parent, false);
            case 21:
                return this.inflater.inflate(R.layout.device_control_blinds, parent, false);
            case 22:
                return this.inflater.inflate(R.layout.blinds_settings_control, parent, false);
            case 23:
                return this.inflater.inflate(R.layout.blinds_delete_button_control, parent, false);
            case 24:
                return this.inflater.inflate(R.layout.device_show_instructions_layout, parent, false);
            default:
                return null;
        }
    }

    /**
     * Renames the first item whose index is 6, then notifies the adapter so the row is rebound.
     * String.valueOf turns a null name into the text "null". The matched item must be a
     * VideoDeviceInfo or the cast throws; if no item has index 6, nothing changes and no
     * notification is sent.
     */
    public void updateDeviceName(String newName) {
        for (IndexedBase base : this.items) {
            if (base.getIndex() == 6) {
                ((VideoDeviceInfo) base).setDescription(String.valueOf(newName));
                notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Sets the room on the first item with index 5, which must be a VideoDeviceInfo. Only the
     * model changes and no notification is sent here, so the row shows the new room once the
     * adapter is notified or the row is rebound.
     */
    public void updateRoom(Room room) {
        for (IndexedBase base : this.items) {
            if (base.getIndex() == 5) {
                ((VideoDeviceInfo) base).setRoom(room);
                return;
            }
        }
    }

    /**
     * Keeps the given list itself as the backing data, so later changes the caller makes to it
     * show through. No notification is sent; the caller must call notifyDataSetChanged for the
     * list to redraw.
     */
    public void setItems(ArrayList<IndexedBase> data) {
        this.items = data;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when items before it are added or
        // removed.
        return (long) position;
    }

    /**
     * The list widget only hands getView a recycled view of the same type, so an item with index 6
     * always gets a view first inflated from the type 6 layout. Values must lie in 0 to 24 to fit
     * getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getIndex();
    }
    @Override
    public int getViewTypeCount() {
        // One slot for each type from 0 through 24.
        return 25;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is; only a brand-new row is inflated from the item's type.
        if (convertView == null) {
            convertView = createViewForType(this.items.get(position).getIndex(), parent);
        }
        IndexedBase base = this.items.get(position);
        // The binding call is chosen by the view's class, not by the index. The checks are
        // separate ifs rather than else-ifs, so a view that is an instance of more than one of
        // these classes receives each matching setup call in order.
        if (base instanceof VideoDeviceInfo) {
            VideoDeviceInfo baseAux = (VideoDeviceInfo) base;
            if (convertView instanceof PluginDetailsItem) {
                ((PluginDetailsItem) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof TemperatureOrColorPickerView) {
                ((TemperatureOrColorPickerView) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceRoomItemLayout) {
                ((DeviceRoomItemLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSceneItemLayout) {
                ((DeviceSceneItemLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSimpleItemLayout) {
                ((DeviceSimpleItemLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceNameItemLayout) {
                ((DeviceNameItemLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSensorFlashLightLayout) {
                ((DeviceSensorFlashLightLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSwitchRgbBulbControl) {
                ((DeviceSwitchRgbBulbControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceColorPickerControl) {
                ((DeviceColorPickerControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof RgbBulbLayout) {
                ((RgbBulbLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            // Blinds rows also receive the item's visibility flag along with the item.
            if (convertView instanceof DeviceBlindsControl) {
                ((DeviceBlindsControl) convertView).bindDevice((VideoDeviceInfo) base, baseAux.isVisible());
            }
            if (convertView instanceof BlindsSettingsControl) {
                ((BlindsSettingsControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof BlindsDeleteButtonControl) {
                ((BlindsDeleteButtonControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            // This row reads its text from the item's payload, which must be a String or null, or
            // the cast throws.
            if (convertView instanceof DeviceControlLayout) {
                ((DeviceControlLayout) convertView).setupValues((String) baseAux.getPayload(), (VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceCameraSettingsControl) {
                ((DeviceCameraSettingsControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceResetCameraSettingsControl) {
                ((DeviceResetCameraSettingsControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceCameraStorageSettingsControl) {
                ((DeviceCameraStorageSettingsControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSceneControllerLayout) {
                ((DeviceSceneControllerLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceSendActionCommandControl) {
                ((DeviceSendActionCommandControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceAuthorizeControl) {
                ((DeviceAuthorizeControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceZWaveSettingsControl) {
                ((DeviceZWaveSettingsControl) convertView).setupValues((VideoDeviceInfo) base);
            }
            if (convertView instanceof DeviceShowInstructionsLayout) {
                ((DeviceShowInstructionsLayout) convertView).setupValues((VideoDeviceInfo) base);
            }
        }
        // This check sits outside the VideoDeviceInfo block, so it binds any item of the scene
        // component type that is shown in the button item view.
        if ((convertView instanceof PhilipsHueButtonItem) && (base instanceof HueSceneComponent)) {
            ((PhilipsHueButtonItem) convertView).setupValues((HueSceneComponent) base);
        }
        // Returns null when the item's type has no layout in createViewForType.
        return convertView;
    }
}
