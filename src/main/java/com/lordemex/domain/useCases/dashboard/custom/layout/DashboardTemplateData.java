/*
 * Bundles a named dashboard template with two grid layouts, one for portrait and one for
 * landscape, plus a background image address, a background colour and the colour for the name.
 * Both layouts are Template objects with their own element lists, so equality here reaches down
 * through each Template, its DashboardElement2 list, and every element's style and payload. The id
 * takes part in equality and hashing but has no getter.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import kotlin.jvm.internal.Intrinsics;

public final class DashboardTemplateData {

    private final String id;

    private final String name;

    private final Template portraitTemplate;

    private final Template landscapeTemplate;

    private final String backgroundUrl;

    private final String backgroundColor;

    private final String nameColor;

    /**
     * All seven arguments must be non-null and are checked in parameter order before any
     * assignment, so the error names the earliest null parameter. The two templates are stored by
     * reference, not copied.
     */
    public DashboardTemplateData(final String id, final String name, final Template portraitTemplate, final Template landscapeTemplate, final String backgroundUrl, final String backgroundColor, final String nameColor) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(portraitTemplate, "portraitTemplate");
        Intrinsics.checkNotNullParameter(landscapeTemplate, "landscapeTemplate");
        Intrinsics.checkNotNullParameter(backgroundUrl, "backgroundUrl");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        Intrinsics.checkNotNullParameter(nameColor, "nameColor");
        this.id = id;
        this.name = name;
        this.portraitTemplate = portraitTemplate;
        this.landscapeTemplate = landscapeTemplate;
        this.backgroundUrl = backgroundUrl;
        this.backgroundColor = backgroundColor;
        this.nameColor = nameColor;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final Template getLandscapeTemplate() {
        return this.landscapeTemplate;
    }

    public final String getName() {
        return this.name;
    }

    public final String getNameColor() {
        return this.nameColor;
    }

    public final Template getPortraitTemplate() {
        return this.portraitTemplate;
    }

    public boolean equals(final Object o) {
        if (DashboardTemplateData.this != o) {
            if (o instanceof DashboardTemplateData) {
                final DashboardTemplateData other = (DashboardTemplateData)o;
                // Fields are compared in declaration order and evaluation stops at the first
                // mismatch, so differing ids or names end the check before either template's
                // element list is walked.
                if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.portraitTemplate, other.portraitTemplate) && Intrinsics.areEqual(this.landscapeTemplate, other.landscapeTemplate) && Intrinsics.areEqual(this.backgroundUrl, other.backgroundUrl) && Intrinsics.areEqual(this.backgroundColor, other.backgroundColor) && Intrinsics.areEqual(this.nameColor, other.nameColor)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.id != null ? this.id.hashCode() : 0;
        result = result * 31 + (this.name != null ? this.name.hashCode() : 0);
        result = result * 31 + (this.portraitTemplate != null ? this.portraitTemplate.hashCode() : 0);
        // Each template's hash comes from its column count, row count and element list, so the
        // cost grows with the number of elements in both layouts.
        result = result * 31 + (this.landscapeTemplate != null ? this.landscapeTemplate.hashCode() : 0);
        result = result * 31 + (this.backgroundUrl != null ? this.backgroundUrl.hashCode() : 0);
        result = result * 31 + (this.backgroundColor != null ? this.backgroundColor.hashCode() : 0);
        result = result * 31 + (this.nameColor != null ? this.nameColor.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "DashboardTemplateData(" + "id=" + this.id + ", " + "name=" + this.name + ", " + "portraitTemplate=" + this.portraitTemplate + ", " + "landscapeTemplate=" + this.landscapeTemplate + ", " + "backgroundUrl=" + this.backgroundUrl + ", " + "backgroundColor=" + this.backgroundColor + ", " + "nameColor=" + this.nameColor + ")";
    }
}
