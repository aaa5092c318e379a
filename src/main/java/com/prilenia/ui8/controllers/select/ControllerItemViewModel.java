package com.prilenia.ui8.controllers.select;

/**
 * One row of the controller list: the controller's name, its location or description, and its
 * status in the status colour. A tap selects the controller; a long tap shows its id.
 */
public class ControllerItemViewModel {

    /** Receives the row actions, keyed by the controller's pkDevice. */
    public interface StringFilter {
        /** Called on a long tap; returns whether the tap was handled. */
        boolean accepts(String id);

        /** Called when the row is tapped. */
        void onResult2(String id);
    }

    public final ControllerItemData data;
    public final String title;
    public final String subtitle;
    public final String status;
    public final int statusColorRes;
    public final String count;
    public final boolean enabled;
    public final boolean hasDivider;
    private final StringFilter listener;

    public ControllerItemViewModel(ControllerItemData data, StringFilter listener, boolean hasDivider) {
        this.data = data;
        this.listener = listener;
        this.hasDivider = hasDivider;
        this.title = data.controllerName;
        this.subtitle = data.location != null && !data.location.isEmpty() ? data.location : data.description;
        this.status = data.label != null && !data.label.isEmpty() ? data.label
                : data.colorStatus == null ? "" : data.colorStatus.label;
        this.statusColorRes = data.colorStatus == null ? 0 : data.colorStatus.colorRes;
        this.count = data.index > 0 ? String.valueOf(data.index) : "";
        this.enabled = data.enabled;
    }

    /** enabled marks a unit on a 2G network (using2G), not a row that can't be tapped: the presenter decides by the status. */
    public void onClick() {
        if (listener != null) {
            listener.onResult2(data.pkDevice);
        }
    }

    public boolean onLongClick() {
        return listener != null && listener.accepts(data.pkDevice);
    }

    public boolean isSameItem(ControllerItemViewModel other) {
        return data.pkDevice != null && data.pkDevice.equals(other.data.pkDevice);
    }

    public boolean hasSameContents(ControllerItemViewModel other) {
        return java.util.Objects.equals(title, other.title) && java.util.Objects.equals(subtitle, other.subtitle)
                && java.util.Objects.equals(status, other.status) && statusColorRes == other.statusColorRes
                && java.util.Objects.equals(count, other.count) && enabled == other.enabled
                && hasDivider == other.hasDivider;
    }
}
