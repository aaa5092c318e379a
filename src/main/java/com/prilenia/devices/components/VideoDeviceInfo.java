/*
 * Bundles the data for one video device entry: the device with its static data, its room, a
 * category id, a list of video URL responses, a description, a priority, and visible and enabled
 * flags, plus an untyped payload. The index comes from IndexedBase, and every field is plain state
 * set through setters.
 */
package com.prilenia.devices.components;

import com.lordemex.data.service.mios.models.controller.userdata.http.Room;
import com.lordemex.data.service.mios.models.info.VideoUrlResponse;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import java.util.List;

public class VideoDeviceInfo extends IndexedBase {

    private DeviceWithStaticData device;
    private Room room;
    /**
     * Typed as Object, so callers must know its real type and cast it.
     */
    private Object payload;
    private int categoryId;
    /**
     * The list is stored as given and is null until setVideoUrls is called.
     */
    private List<VideoUrlResponse> videoUrls;

    private String description;
    private int priority;
    private boolean visible;
    /**
     * Both flags are false until set, like the int fields, which start at zero.
     */
    private boolean enabled;
    public int getPriority() {
        return priority;
    }

    public Object getPayload() {
        return payload;
    }

    public String getDescription() {
        return description;
    }

    public DeviceWithStaticData getDevice() {
        return device;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public Room getRoom() {
        return room;
    }

    public List<VideoUrlResponse> getVideoUrls() {
        return videoUrls;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice(DeviceWithStaticData device) {
        this.device = device;
    }

    public void placeholder(String description) {

    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setRoom(Room room) {
        this.room = room;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
