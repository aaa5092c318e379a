/*
 * Immutable row model for the dashboard selection list. It holds an id, a title and the selected
 * flag, and it turns the two click callbacks into actions that carry the id. Removability and the
 * icon drawable are derived once in the constructor, from the remove callback and the selected
 * flag. The copy and default-argument paths let callers replace some fields while keeping the
 * rest, and equals and hashCode compare all five constructor values.
 */
package com.prilenia.uipro.customdashboard.selection;

import com.homeautomation.signature.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SelectDashboardViewData {
    private final String id;
    private final String title;
    private final boolean selected;
    private final Function1<String, Unit> onSelectClicked;
    private final Function1<String, Unit> onRemoveClicked;
    private final boolean removable;
    private final int iconResId;

    public final String getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * True exactly when a remove callback was supplied, so a row built without one offers no
     * removal.
     */
    public final boolean isRemovable() {
        return this.removable;
    }

    public final int getIconRes() {
        return this.iconResId;
    }

    public final void invokeRemoveClicked() {
        // Rows without a remove callback ignore the click.
        if (this.onRemoveClicked != null) {
            this.onRemoveClicked.invoke(this.id);
        }

    }

    public final void invokeSelectClicked() {
        // The constructor check makes the select callback non-null, so no guard is needed here.
        this.onSelectClicked.invoke(this.id);
    }

    public SelectDashboardViewData(String id, String title, boolean selected, Function1<? super String, Unit> onSelectClicked, Function1<? super String, Unit> onRemoveClicked) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onSelectClicked, "onSelectClicked");
        this.id = id;
        this.title = title;
        this.selected = selected;
        this.onSelectClicked = (Function1)onSelectClicked;
        this.onRemoveClicked = (Function1)onRemoveClicked;
        // Derived from the stored callback, so a copy with a new onRemoveClicked recomputes
        // removability.
        this.removable = this.onRemoveClicked != null;
        // Selected rows get device_selected_selector and others get device_unselected_selector,
        // and the choice stays fixed for the life of the instance.
        this.iconResId = this.selected ? R.drawable.device_selected_selector : R.drawable.device_unselected_selector;
    }

    // Default-arguments constructor: mask bit 0x10 leaves onRemoveClicked null.
    public SelectDashboardViewData(String id, String title, boolean selected, Function1 onSelectClicked, Function1 onRemoveClicked, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored here, so id, title, selected and onSelectClicked must always
        // be passed.
        this(id, title, selected, onSelectClicked, (mask & 16) != 0 ? null : onRemoveClicked);
    }

    public final SelectDashboardViewData copy(String id, String title, boolean selected, Function1<? super String, Unit> onSelectClicked, Function1<? super String, Unit> onRemoveClicked) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onSelectClicked, "onSelectClicked");
        return new SelectDashboardViewData(id, title, selected, onSelectClicked, onRemoveClicked);
    }

    // Each set mask bit takes the corresponding value from the source instance.
    public static SelectDashboardViewData copy$default(SelectDashboardViewData source, String id, String title, boolean selected, Function1 onSelectClicked, Function1 onRemoveClicked, int mask, Object marker) {
        // Example: mask 6 sets bits 2 and 4, so the result keeps the source title and selected
        // flag while id, onSelectClicked and onRemoveClicked come from the arguments.
        if ((mask & 1) != 0) {
            id = source.id;
        }

        if ((mask & 2) != 0) {
            title = source.title;
        }

        if ((mask & 4) != 0) {
            selected = source.selected;
        }

        if ((mask & 8) != 0) {
            onSelectClicked = source.onSelectClicked;
        }

        if ((mask & 16) != 0) {
            onRemoveClicked = source.onRemoveClicked;
        }

        // Goes through copy, so the null checks and derived fields are applied to the merged
        // values.
        return source.copy(id, title, selected, onSelectClicked, onRemoveClicked);
    }

    @Override
    public String toString() {
        return "SelectDashboardViewData(id=" + this.id + ", title=" + this.title + ", isSelected=" + this.selected + ", onSelectClicked=" + this.onSelectClicked + (Object)(", onRemoveClicked=" + this.onRemoveClicked) + ")";
    }

    @Override
    public int hashCode() {
        String text = this.id;
        int idHash = (text != null ? text.hashCode() : 0) * 31;
        text = this.title;
        int titleHash = (idHash + (text != null ? text.hashCode() : 0)) * 31;
        int selected = this.selected ? 1 : 0;
        if (selected != 0) {
            selected = 1;
        }

        // Each field is folded in as result times 31 plus its hash, and the boolean counts as 1 or
        // 0.
        int result = (titleHash + selected) * 31;
        Function1 callback = this.onSelectClicked;
        result = (result + (callback != null ? callback.hashCode() : 0)) * 31;
        callback = this.onRemoveClicked;
        return result + (callback != null ? callback.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SelectDashboardViewData) {
                SelectDashboardViewData data = (SelectDashboardViewData)other;
                // Callbacks are part of equality, so rows with the same text but different
                // callback objects differ unless those objects define their own equals.
                if (Intrinsics.areEqual(this.id, data.id) && Intrinsics.areEqual(this.title, data.title) && this.selected == data.selected && Intrinsics.areEqual(this.onSelectClicked, data.onSelectClicked) && Intrinsics.areEqual(this.onRemoveClicked, data.onRemoveClicked)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
