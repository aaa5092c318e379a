/*
 * Immutable data for one entry in the description list: title, optional icon, text, span count and
 * feature lines, plus pack, which DescriptionViewModel uses to choose between the pack and simple
 * row layouts. FeatureLine and TextStyle describe each feature row and its optional text styling.
 */
package com.prilenia.ui8.services.details.description;

import java.util.List;

public class DescriptionItem {
    public final String title;
    public final Integer iconRes;
    public final CharSequence text;
    public final int spanCount;
    public final List<DescriptionItem.FeatureLine> lines;
    public final boolean expanded;
    public final boolean pack;

    public DescriptionItem(String title,
                           Integer iconRes,
                           CharSequence text,
                           int spanCount,
                           List<FeatureLine> lines,
                           boolean expanded, boolean pack) {
        this.title = title;
        this.iconRes = iconRes;
        this.text = text;
        this.spanCount = spanCount;
        this.lines = lines;
        this.expanded = expanded;
        this.pack = pack;
    }

    public static class FeatureLine {
        public final String text;
        /**
         * When null, bindFeatureLine shows the hint as text, styled by style if one is present;
         * otherwise only the icon is shown, and hint and style go unused.
         */
        public final Integer iconRes;
        public final String hint;
        public final DescriptionItem.TextStyle style;

        public FeatureLine(String text, Integer iconRes, String hint, TextStyle style, boolean expanded) {
            this.text = text;
            this.iconRes = iconRes;
            this.hint = hint;
            this.style = style;
        }
    }

    public static class TextStyle {
        public final boolean strikeThrough;
        /**
         * Applied with setTextColor after any text appearance, so it takes precedence; null leaves
         * the current color.
         */
        public final Integer textColor;
        public final Integer backgroundColor;

        public TextStyle(boolean strikeThrough,
                         Integer textColor,
                         Integer backgroundColor) {
            this.strikeThrough = strikeThrough;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
        }
    }
}
