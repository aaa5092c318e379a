/*
 * Describes one grid layout: a column count, a row count and the list of DashboardElement2 cells
 * placed on it. Equality and hashing compare the counts and the list, so element order matters.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Template {

    private final int columnCount;

    private final int rowCount;

    private final List<DashboardElement2> elements;

    /**
     * Only the list is null-checked; the counts are not checked against the cells' spans. The list
     * is kept as passed, so later changes made by the caller show through.
     */
    public Template(final int columnCount, final int rowCount, final List<DashboardElement2> elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.elements = elements;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final List<DashboardElement2> getElements() {
        return this.elements;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    public boolean equals(final Object o) {
        if (Template.this != o) {
            if (o instanceof Template) {
                final Template other = (Template)o;
                if (this.columnCount == other.columnCount && this.rowCount == other.rowCount && Intrinsics.areEqual(this.elements, other.elements)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // For example, 4 columns and 3 rows give (4*31+3)*31 = 3937 before the list hash is added.
        return (this.columnCount * 31 + this.rowCount) * 31 + (this.elements != null ? this.elements.hashCode() : 0);
    }

    public String toString() {
        return "Template(" + "columnCount=" + this.columnCount + ", " + "rowCount=" + this.rowCount + ", " + "elements=" + this.elements + ")";
    }
}
