/*
 * Holds one cell of a dashboard grid: its cell id, how many columns and rows it spans, a title, a
 * DashboardElementStyle and a DashboardElementData payload. Instances are immutable; Template
 * keeps them in a list. Equality and hashing cover all six fields, so two elements match only when
 * their style and payload also match.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardElement2 {

    private final int cellId;

    private final int horizontalSpanSize;

    private final int verticalSpanSize;

    private final String title;

    private final DashboardElementStyle style;

    private final DashboardElementData data;

    /**
     * Title, style and data are null-checked before any field is set, so a null argument throws
     * and no half-built element exists. The cell id and span sizes are taken as given, with no
     * range check.
     */
    public DashboardElement2(final int cellId, final int horizontalSpanSize, final int verticalSpanSize, final String title, final DashboardElementStyle style, final DashboardElementData data) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(data, "data");
        this.cellId = cellId;
        this.horizontalSpanSize = horizontalSpanSize;
        this.verticalSpanSize = verticalSpanSize;
        this.title = title;
        this.style = style;
        this.data = data;
    }

    public final DashboardElementData getData() {
        return this.data;
    }

    public final int getHorizontalSpanSize() {
        return this.horizontalSpanSize;
    }

    public final DashboardElementStyle getStyle() {
        return this.style;
    }

    public final int getVerticalSpanSize() {
        return this.verticalSpanSize;
    }

    public boolean equals(final Object o) {
        // Identity returns true at once; otherwise every field must match. The payload is compared
        // through its own equals, and for payload types that keep Object's equals this means the
        // same instance.
        if (DashboardElement2.this != o) {
            if (o instanceof DashboardElement2) {
                final DashboardElement2 other = (DashboardElement2)o;
                if (this.cellId == other.cellId && this.horizontalSpanSize == other.horizontalSpanSize && this.verticalSpanSize == other.verticalSpanSize && Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.style, other.style) && Intrinsics.areEqual(this.data, other.data)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31; for example, cellId 1 with
        // spans 2 and 3 gives (1*31+2)*31+3 = 1026 before the title is mixed in.
        int result = (this.cellId * 31 + this.horizontalSpanSize) * 31 + this.verticalSpanSize;
        result = result * 31 + (this.title != null ? this.title.hashCode() : 0);
        result = result * 31 + (this.style != null ? this.style.hashCode() : 0);
        result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "DashboardElement(" + "cellId=" + this.cellId + ", " + "horizontalSpanSize=" + this.horizontalSpanSize + ", " + "verticalSpanSize=" + this.verticalSpanSize + ", " + "title=" + this.title + ", " + "style=" + this.style + ", " + "data=" + this.data + ")";
    }
}
