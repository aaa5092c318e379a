/*
 * Holds one camera device's display state for a dashboard section item. Id and name are copied
 * from the device at construction, and the caller supplies the room and type labels. The
 * observable fields (selected, name, loading, enabled, image bytes) let the bound layout follow
 * later changes that the view model makes. A click is forwarded to a caller-supplied callback,
 * which receives the wrapped device.
 */
package com.prilenia.uipro.dashboard.sections.cameras;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.prilenia.uipro.dashboard.sections.SectionItem;
import com.prilenia.uipro.dashboard.sections.toggleitems.Component;
import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraViewData implements SectionItem {
    private final DeviceWithStaticData device;
    private final String id;
    private final Component component;
    private final ObservableField<Boolean> selected;
    private final ObservableField<String> nameObservable;
    /**
     * loading and imageBytes start out holding null; the view model's loadItemImage later sets
     * loading to false and stores the fetched bytes.
     */
    private final ObservableField<Boolean> loading;
    private final ObservableBoolean enabled;
    private final ObservableField<byte[]> imageBytes;
    private final String name;
    private final String roomName;
    private final String typeName;
    /**
     * Receives the wrapped device on invokeClick; the view model's handler posts it to
     * selectedDeviceLiveData.
     */
    private final Function1<DeviceWithStaticData, Unit> onClick;

    public CameraViewData(DeviceWithStaticData device, String room, String type, Function1<? super DeviceWithStaticData, Unit> onClick, boolean selected, boolean enabled) {
        this.device = device;
        this.roomName = room;
        this.typeName = type;
        // The cast is unchecked but sound, since a function accepting any supertype of
        // DeviceWithStaticData also accepts DeviceWithStaticData.
        this.onClick = (Function1<DeviceWithStaticData, Unit>) onClick;
        String idPK = this.device.getDevice().idPK;
        this.id = idPK;
        String deviceName = this.device.getDevice().name;
        this.name = deviceName;
        // The component carries the device so the view model can reach it through
        // getComponent().getDevice(), as the diff callback and image lookup do.
        this.component = new Component(null, this.device);
        this.selected = new ObservableField<>(Boolean.valueOf(selected));
        // Seeded from name, which is assigned above; moving this line earlier would seed it with
        // null.
        this.nameObservable = new ObservableField<>(getName());
        this.loading = new ObservableField<>();
        this.enabled = new ObservableBoolean(enabled);
        this.imageBytes = new ObservableField<>();
    }

    @Override
    public Component getComponent() {
        return this.component;
    }

    public final ObservableField<Boolean> getSelected() {
        return this.selected;
    }

    public final ObservableField<String> getNameObservable() {
        return this.nameObservable;
    }

    public final ObservableField<Boolean> getLoading() {
        return this.loading;
    }

    public final ObservableBoolean getEnabled() {
        return this.enabled;
    }

    public final ObservableField<byte[]> getImage() {
        return this.imageBytes;
    }

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public String getSubtitle() {
        return this.roomName;
    }

    @Override
    public String getType() {
        return this.typeName;
    }

    public final void invokeClick() {
        this.onClick.invoke(this.device);
    }
}
