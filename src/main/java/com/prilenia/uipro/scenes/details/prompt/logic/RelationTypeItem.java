/*
 * Holds one row of the relation picker: a string resource id for the title, a mutable selected
 * flag and the LogicOperator the row stands for. Equality, hashing and toString all cover these
 * three fields.
 */
package com.prilenia.uipro.scenes.details.prompt.logic;

import kotlin.jvm.internal.Intrinsics;

public final class RelationTypeItem  {
    private final int title;
    /**
     * The only mutable field; RelationTypeAdapter flips it when a row is clicked.
     */
    private boolean selected;
    private final LogicOperator relationType;

    public RelationTypeItem(int title, boolean selected, LogicOperator relationType) {
        Intrinsics.checkNotNullParameter(relationType, "relationType");
        this.title = title;
        this.selected = selected;
        this.relationType = relationType;
    }

    public final LogicOperator getRelationType() {
        return this.relationType;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final int getTitle() {
        return this.title;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof RelationTypeItem) {
                RelationTypeItem item = (RelationTypeItem) other;
                // Selection is part of equality, so the row for one operator compares unequal
                // before and after its flag changes.
                if (this.title == item.title && this.selected == item.selected && Intrinsics.areEqual(this.relationType, item.relationType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiplier of 31. For example, title 5 with selected
        // true gives (155 + 1) * 31 = 4836, and the operator's hash is then added.
        int result = this.title * 31;
        int selectedHash = this.selected ? 1 : 0;
        int combined = (result + selectedHash) * 31;
        LogicOperator logicOperator = this.relationType;
        return combined + (logicOperator != null ? logicOperator.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SelectRelationTypeItem(title=" + this.title + ", selected=" + this.selected + ", relationType=" + this.relationType + ")";
    }
}
