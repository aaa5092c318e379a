/*
 * Holds one device's row state for a dashboard section. The id, name, room and type are fixed
 * strings taken at construction. The ObservableField values are what a data-bound layout can watch
 * and others can change. The spans start at 4, visible and enabled start true, and the other
 * observables start empty. onClick and onSelect pass the wrapped device to the listener given to
 * the constructor.
 */
package com.prilenia.uipro.dashboard.sections.devices;

import androidx.databinding.ObservableField;

import com.prilenia.uipro.dashboard.sections.SectionItem;
import com.prilenia.uipro.dashboard.sections.toggleitems.Component;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

public final class DeviceItem implements SectionItem {
    private final DeviceWithStaticData device;
    private final String deviceId;
    private final String deviceName;
    private final ObservableField<Integer> smallSpan;
    private final ObservableField<Integer> state;
    private final ObservableField<Boolean> enabled;
    private final DeviceClickListener listener;
    private final Component component;
    private final String room;
    private final ObservableField<String> subtitle;
    private final ObservableField<Integer> extra;
    private final ObservableField<String> nameObservable;
    private final ObservableField<Integer> mediumSpan;
    private final ObservableField<Integer> columnSpan;
    private final String type;
    private final ObservableField<Boolean> visible;
    private final ObservableField<Integer> statusIcon;
    private final ObservableField<Integer> fontColor = new ObservableField<>();
    private final ObservableField<Integer> iconColor = new ObservableField<>();

    /**
     * device and device.getDevice() must be non-null, because the id and name are read from them
     * at once. listener is stored without a check, and onClick and onSelect call it.
     */
    public DeviceItem(DeviceWithStaticData device, String room, String type, DeviceClickListener listener) {
        this.device = device;
        this.room = room;
        this.type = type;
        this.listener = listener;
        this.deviceId = device.getDevice().idPK;
        this.deviceName = this.device.getDevice().name;
        this.component = new Component(null, this.device);
        // This is seeded through getName(), which returns deviceName, so it must stay after the
        // deviceName assignment, or it would start as null.
        this.nameObservable = new ObservableField<>(getName());
        this.subtitle = new ObservableField<>();
        // The three span fields share one boxed 4 only as a starting value; each ObservableField
        // holds its own value, so setting one span leaves the others at 4.
        Integer defaultSpan = Integer.valueOf(4);
        this.columnSpan = new ObservableField<>(defaultSpan);
        this.mediumSpan = new ObservableField<>(defaultSpan);
        this.smallSpan = new ObservableField<>(defaultSpan);
        this.statusIcon = new ObservableField<>();
        this.state = new ObservableField<>();
        this.extra = new ObservableField<>();
        this.visible = new ObservableField<>(Boolean.TRUE);
        this.enabled = new ObservableField<>(Boolean.TRUE);
    }

    @Override
    public String getSubtitle() {
        // Returns the room string from the constructor, not the subtitle observable, which starts
        // empty and is reached through getSubtitleObservable.
        return this.room;
    }

    public final ObservableField<Integer> getColumnSpan() {
        return this.columnSpan;
    }

    public final DeviceWithStaticData getDevice() {
        return this.device;
    }

    public final ObservableField<Boolean> getEnabled() {
        return this.enabled;
    }

    @Override
    public String getId() {
        // Set once from the device's idPK at construction; ItemDiffCallback matches rows on that
        // same idPK.
        return this.deviceId;
    }

    public final ObservableField<Integer> getMediumSpan() {
        return this.mediumSpan;
    }

    public final ObservableField<String> getNameObservable() {
        return this.nameObservable;
    }

    public final ObservableField<Integer> getSmallSpan() {
        return this.smallSpan;
    }

    public final ObservableField<String> getSubtitleObservable() {
        return this.subtitle;
    }

    @Override
    public Component getComponent() {
        return this.component;
    }

    public final ObservableField<Integer> getExtra() {
        return this.extra;
    }

    public final ObservableField<Integer> getState() {
        return this.state;
    }

    public final ObservableField<Integer> getFontColor() {
        return this.fontColor;
    }

    public final ObservableField<Integer> getIconColor() {
        return this.iconColor;
    }

    public final ObservableField<Integer> getStatusIcon() {
        return this.statusIcon;
    }

    @Override
    public String getName() {
        // Fixed at construction, so a new value set on nameObservable does not change what this
        // returns.
        return this.deviceName;
    }

    @Override
    public String getType() {
        return this.type;
    }

    public final ObservableField<Boolean> getVisible() {
        return this.visible;
    }

    public final void onClick() {
        // Both handlers pass the wrapped device, not this item, so the listener never sees the
        // row's observable state.
        this.listener.onDeviceClicked(this.device);
    }

    public final void onSelect() {
        this.listener.onDeviceSelected(this.device);
    }
}
