/*
 * Describes how a dashboard cell is drawn: font and icon colours, a background colour or image
 * address, and flags that choose the image or hide the title and icon. It is an immutable value
 * object whose equality and hash cover all seven fields, so it can be compared as part of
 * DashboardElement2. A second constructor takes a bit mask and a marker, forces selected flags to
 * false, then delegates to the main constructor.
 */
package com.lordemex.domain.useCases.dashboard.custom.layout;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DashboardElementStyle {

    private final String fontColor;

    private final String iconColor;

    private final String backgroundUrl;

    private final String backgroundColor;

    private final boolean useBackgroundImage;

    private final boolean hideTitle;

    private final boolean hideIcon;

    /**
     * The four strings must be non-null and are rejected before any field is set; the three flags
     * have no constraint and are kept as passed.
     */
    public DashboardElementStyle(final String fontColor, final String iconColor, final String backgroundUrl, final String backgroundColor, final boolean useBackgroundImage, final boolean hideTitle, final boolean hideIcon) {
        Intrinsics.checkNotNullParameter(fontColor, "fontColor");
        Intrinsics.checkNotNullParameter(iconColor, "iconColor");
        Intrinsics.checkNotNullParameter(backgroundUrl, "backgroundUrl");
        Intrinsics.checkNotNullParameter(backgroundColor, "backgroundColor");
        this.fontColor = fontColor;
        this.iconColor = iconColor;
        this.backgroundUrl = backgroundUrl;
        this.backgroundColor = backgroundColor;
        this.useBackgroundImage = useBackgroundImage;
        this.hideTitle = hideTitle;
        this.hideIcon = hideIcon;
    }

    public final String getBackgroundColor() {
        return this.backgroundColor;
    }

    public final String getBackgroundUrl() {
        return this.backgroundUrl;
    }

    public final String getFontColor() {
        return this.fontColor;
    }

    public final boolean getHideIcon() {
        return this.hideIcon;
    }

    public final boolean getHideTitle() {
        return this.hideTitle;
    }

    public final String getIconColor() {
        return this.iconColor;
    }

    public final boolean getUseBackgroundImage() {
        return this.useBackgroundImage;
    }

    public boolean equals(final Object o) {
        if (DashboardElementStyle.this != o) {
            if (o instanceof DashboardElementStyle) {
                final DashboardElementStyle other = (DashboardElementStyle)o;
                // Strings are compared with null-safe equality and the flags directly; any one
                // difference makes the styles unequal.
                if (Intrinsics.areEqual(this.fontColor, other.fontColor) && Intrinsics.areEqual(this.iconColor, other.iconColor) && Intrinsics.areEqual(this.backgroundUrl, other.backgroundUrl) && Intrinsics.areEqual(this.backgroundColor, other.backgroundColor) && this.useBackgroundImage == other.useBackgroundImage && this.hideTitle == other.hideTitle && this.hideIcon == other.hideIcon) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = this.fontColor != null ? this.fontColor.hashCode() : 0;
        result = result * 31 + (this.iconColor != null ? this.iconColor.hashCode() : 0);
        result = result * 31 + (this.backgroundUrl != null ? this.backgroundUrl.hashCode() : 0);
        result = result * 31 + (this.backgroundColor != null ? this.backgroundColor.hashCode() : 0);
        // Each flag adds 1 when true and 0 when false, so flipping one flag changes the hash.
        result = result * 31 + (this.useBackgroundImage ? 1 : 0);
        result = result * 31 + (this.hideTitle ? 1 : 0);
        result = result * 31 + (this.hideIcon ? 1 : 0);
        return result;
    }

    public String toString() {
        return "DashboardElementStyle(" + "fontColor=" + this.fontColor + ", " + "iconColor=" + this.iconColor + ", " + "backgroundUrl=" + this.backgroundUrl + ", " + "backgroundColor=" + this.backgroundColor + ", " + "useBackgroundImage=" + this.useBackgroundImage + ", " + "hideTitle=" + this.hideTitle + ", " + "hideIcon=" + this.hideIcon + ")";
    }

    /**
     * Bit 0x10 forces useBackgroundImage to false, 0x20 does the same for hideTitle and 0x40 for
     * hideIcon, whatever was passed; the strings pass through regardless of the mask. For example,
     * mask 0x30 with all flags true yields useBackgroundImage false, hideTitle false and hideIcon
     * true. The marker argument is never read.
     */
    public DashboardElementStyle(final String fontColor, final String iconColor, final String backgroundUrl, final String backgroundColor, final boolean useBackgroundImage, final boolean hideTitle, final boolean hideIcon, final int mask, final DefaultConstructorMarker $constructor_marker) {
        this(fontColor, iconColor, backgroundUrl, backgroundColor, (mask & 0x10) != 0x0 ? false : useBackgroundImage, (mask & 0x20) != 0x0 ? false : hideTitle, (mask & 0x40) != 0x0 ? false : hideIcon);
    }
}
