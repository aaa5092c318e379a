/*
 * Holds one row of the scene details activation list: an icon resource id, texts, a negation flag,
 * an editing flag, and two callbacks invoked by the delete and redirect handlers. The constructor
 * builds two observables for the layout to watch, one starting from isEditing and one from title.
 * copy and copy$default make new items. equals and hashCode use the seven constructor values and
 * ignore the observables.
 */
package com.prilenia.uipro.scenes.details.data;

import androidx.databinding.ObservableField;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActivationItem {
    private final int icon;
    private final String title;
    private final String description;
    private final boolean isNegated;
    private final boolean isEditing;
    private final Function0<Unit> onDeleteClicked;
    private final Function0<Unit> onRedirectClicked;
    private final ObservableField<Boolean> editingState;
    /**
     * Starts as the title; setting it later leaves the title field and equality unchanged.
     */
    private final ObservableField<String> titleState;

    public ActivationItem(int icon,
                          String title,
                          String description,
                          boolean isNegated,
                          boolean isEditing,
                          Function0<Unit> onDeleteClicked,
                          Function0<Unit> onRedirectClicked) {
        this.icon = icon;
        this.title = title;
        this.description = description;
        this.isNegated = isNegated;
        this.isEditing = isEditing;
        this.onDeleteClicked = onDeleteClicked;
        this.onRedirectClicked = onRedirectClicked;
        this.editingState = new ObservableField<>(isEditing);
        this.titleState = new ObservableField<>(title);
    }

    // Bits 8 and 16 of mask default isNegated and isEditing to false
    public ActivationItem(int icon, String title, String description, boolean isNegated, boolean isEditing, Function0 onDeleteClicked, Function0 onRedirectClicked, int mask, DefaultConstructorMarker marker) {
        // Example: mask 24 forces both flags false whatever was passed, and mask 8 forces only
        // isNegated false. Other bits have no effect, and every other value passes through
        // unchanged.
        this(icon, title, description, (mask & 8) != 0 ? false : isNegated, (mask & 16) != 0 ? false : isEditing, onDeleteClicked, onRedirectClicked);
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getIcon() {
        return this.icon;
    }

    public final ObservableField<String> getTitleState() {
        return this.titleState;
    }

    public final ObservableField<Boolean> getEditingState() {
        return this.editingState;
    }

    public final boolean isNegated() {
        return this.isNegated;
    }

    public final void deleteAction() {
        this.onDeleteClicked.invoke();
    }

    public final void redirect() {
        // Unlike ActionItem's redirect, this passes no argument, so the callback alone must know
        // what to open.
        this.onRedirectClicked.invoke();
    }

    // Fields whose bit is set in mask keep the value of the given item
    public static ActivationItem copy$default(ActivationItem item, int icon, String title, String description, boolean isNegated, boolean isEditing, Function0 onDeleteClicked, Function0 onRedirectClicked, int mask, Object unused) {
        // Example: mask 6 (bits 2 and 4) keeps the item's title and description and takes the rest
        // from the arguments.
        return item.copy((mask & 1) != 0 ? item.icon : icon, (mask & 2) != 0 ? item.title : title, (mask & 4) != 0 ? item.description : description, (mask & 8) != 0 ? item.isNegated : isNegated, (mask & 16) != 0 ? item.isEditing : isEditing, (mask & 32) != 0 ? item.onDeleteClicked : onDeleteClicked, (mask & 64) != 0 ? item.onRedirectClicked : onRedirectClicked);
    }

    public final ActivationItem copy(int icon, String title, String description, boolean isNegated, boolean isEditing, Function0<Unit> onDeleteClicked, Function0<Unit> onRedirectClicked) {
        return new ActivationItem(icon, title, description, isNegated, isEditing, onDeleteClicked, onRedirectClicked);
    }

    @Override
    public String toString() {
        return "ActivationItem(icon=" + this.icon + ", title=" + this.title + ", description=" + this.description + ", isNegated=" + this.isNegated + ", isEditing=" + this.isEditing + ", onDeleteClicked=" + this.onDeleteClicked + ", onRedirectClicked=" + this.onRedirectClicked + ")";
    }

    @Override
    public int hashCode() {
        // Starts from icon times 31 and then folds in each later field the same way, counting null
        // as 0 and true as 1. Example: icon 2 with a null title gives 62 after this line.
        int result = this.icon * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.description != null ? this.description.hashCode() : 0);
        result = result * 31 + (this.isNegated ? 1 : 0);
        result = result * 31 + (this.isEditing ? 1 : 0);
        result = result * 31 + (this.onDeleteClicked != null ? this.onDeleteClicked.hashCode() : 0);
        return result * 31 + (this.onRedirectClicked != null ? this.onRedirectClicked.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ActivationItem) {
                ActivationItem item = (ActivationItem)other;
                // Compares the same seven fields that hashCode uses; callbacks count as equal only
                // when their objects are equal.
                if (this.icon == item.icon && Intrinsics.areEqual(this.title, item.title) && Intrinsics.areEqual(this.description, item.description) && this.isNegated == item.isNegated && this.isEditing == item.isEditing && Intrinsics.areEqual(this.onDeleteClicked, item.onDeleteClicked) && Intrinsics.areEqual(this.onRedirectClicked, item.onRedirectClicked)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
