/*
 * Holds one row's data for the controller type list: its index, controller, display name and image
 * resource id. equals and hashCode cover those four fields, and the diff callback uses them to
 * decide whether a row's content changed.
 */
package com.prilenia.ui8.register.freemium.connecthub.addcontroller;

import com.lordemex.data.service.mios.mqtt.models.ControllerWifi;

import kotlin.jvm.internal.Intrinsics;

public final class ControllerTypesViewData {
    private final boolean isFirstItem;
    private int itemPosition;
    private ControllerWifi controller;
    private String controllerTypeName;
    private int controllerTypeImage;

    public ControllerTypesViewData(final int itemPosition, final ControllerWifi controller,
                                     final String controllerTypeName,
                                     final int controllerTypeImage) {
        Intrinsics.checkNotNullParameter(controller, "controller");
        Intrinsics.checkNotNullParameter(controllerTypeName, "controllerTypeName");
        this.itemPosition = itemPosition;
        this.controller = controller;
        this.controllerTypeName = controllerTypeName;
        this.controllerTypeImage = controllerTypeImage;
        // Derived once from the index, so only an item built with position 0 reports isFirstItem,
        // such as the first entry of a built list.
        this.isFirstItem = itemPosition == 0;
    }

    public final int getControllerTypeImage() {
        return controllerTypeImage;
    }

    public final String getControllerTypeName() {
        return controllerTypeName;
    }

    public final boolean isFirstItem() {
        return isFirstItem;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ControllerTypesViewData)) {
            return false;
        }
        final ControllerTypesViewData
                that = (ControllerTypesViewData) other;
        // isFirstItem is left out because it follows from itemPosition. Controller equality rests
        // on ControllerWifi's own equals.
        return (this.itemPosition == that.itemPosition) &&
                Intrinsics.areEqual(this.controller, that.controller) &&
                Intrinsics.areEqual(this.controllerTypeName, that.controllerTypeName) &&
                (this.controllerTypeImage == that.controllerTypeImage);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination over the same four fields as equals, so equal
        // objects hash equally. The null checks guard fields that the constructor requires to be
        // non-null.
        int result = itemPosition;
        result = 31 * result + ((controller != null) ? controller.hashCode() : 0);
        result = 31 * result + ((controllerTypeName != null) ? controllerTypeName.hashCode() : 0);
        result = 31 * result + controllerTypeImage;
        return result;
    }

    @Override
    public String toString() {
        return "ControllerTypesViewData(itemPosition=" + this.itemPosition + ", controller=" +
                this.controller + ", controllerTypeName=" + this.controllerTypeName + ", " +
                "controllerTypeImage=" + this.controllerTypeImage + ")";
    }
}
