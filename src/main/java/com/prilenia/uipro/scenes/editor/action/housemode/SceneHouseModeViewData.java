/*
 * Holds what one house mode row shows: icon and label ids, a mutable selected flag and the mode
 * the row stands for. Equality and hashing cover all four fields, so flipping the selection
 * changes both, while the diff callback matches rows by mode alone.
 */
package com.prilenia.uipro.scenes.editor.action.housemode;

import com.lordemex.data.service.mios.models.controller.userdata.http.housemode.HouseMode;

import kotlin.jvm.internal.Intrinsics;

public final class SceneHouseModeViewData
{
    /**
     * Icon id taken from ModeItemBuilder.getModeIcon for this mode.
     */
    private final int icon;
    /**
     * An int label id from getModeLabelRes, not the label text itself.
     */
    private final int name;
    /**
     * The only mutable field; the adapter's click handler rewrites it across the whole list.
     */
    private boolean selected;
    private final HouseMode.ModeType houseMode;
    
    public SceneHouseModeViewData(final int icon, final int name, final boolean selected, final HouseMode.ModeType houseMode) {
        this.icon = icon;
        this.name = name;
        this.selected = selected;
        this.houseMode = houseMode;
    }
    
    public final HouseMode.ModeType getHouseMode() {
        return this.houseMode;
    }
    
    public final int getIcon() {
        return this.icon;
    }
    
    public final int getName() {
        return this.name;
    }
    
    public final boolean isSelected() {
        return this.selected;
    }
    
    public final void setSelected(final boolean b) {
        this.selected = b;
    }
    
    @Override
    public boolean equals(final Object other) {
        if (this != other) {
            if (other instanceof SceneHouseModeViewData) {
                final SceneHouseModeViewData sceneHouseModeViewData = (SceneHouseModeViewData)other;
                return this.icon == sceneHouseModeViewData.icon && this.name == sceneHouseModeViewData.name && this.selected == sceneHouseModeViewData.selected && Intrinsics.areEqual(this.houseMode, sceneHouseModeViewData.houseMode);
            }
            return false;
        }
        return true;
    }
    
    @Override
    public int hashCode() {
        // For icon 2, name 3 and not selected, the running value is ((2*31+3)*31+0)*31 = 62465
        // before the mode's hash is added.
        int n = (this.icon * 31 + this.name) * 31;
        final int i = this.selected ? 1 : 0;
        final int hashCode = (n + i) * 31;
        final HouseMode.ModeType houseMode = this.houseMode;
        return hashCode + (houseMode != null ? houseMode.hashCode() : 0);
    }
    
    @Override
    public String toString() {
        return "SceneHouseModeViewData(icon=" + this.icon + ", name=" + this.name + ", selected=" + this.selected + ", houseMode=" + this.houseMode + ")";
    }
}
