// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Places SDK
// 2.x, not served by Maven Central): one suggestion of an autocomplete query, its texts and the
// id of the place it names.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

import androidx.annotation.Nullable;

/**
 * Builds the whole text's span in styled below, whereas the Places SDK's text getters put the
 * match style only on the ranges that matched the autocomplete query.
 */
public final class AutocompletePrediction {
    private final String placeId;
    private final String fullText;
    private final String primaryText;
    private final String secondaryText;

    private AutocompletePrediction(Builder builder) {
        this.placeId = builder.placeId;
        this.fullText = builder.fullText;
        this.primaryText = builder.primaryText;
        this.secondaryText = builder.secondaryText;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The full description; with a style, the whole text carries it. */
    public SpannableString getFullText(@Nullable CharacterStyle matchStyle) {
        return styled(fullText, matchStyle);
    }

    /** The main text, usually the name of the place. */
    public SpannableString getPrimaryText(@Nullable CharacterStyle matchStyle) {
        return styled(primaryText, matchStyle);
    }

    public SpannableString getSecondaryText(@Nullable CharacterStyle matchStyle) {
        return styled(secondaryText, matchStyle);
    }

    /**
     * Spans every character, unlike the Places SDK, which styles only the matched substrings; a
     * null style or an empty text comes back unstyled.
     */
    private static SpannableString styled(String text, @Nullable CharacterStyle style) {
        SpannableString spannable = new SpannableString(text);
        if (style != null && !text.isEmpty()) {
            spannable.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public static final class Builder {
        private final String placeId;
        private String fullText = "";
        private String primaryText = "";
        private String secondaryText = "";

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setFullText(String fullText) {
            this.fullText = fullText == null ? "" : fullText;
            return this;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText == null ? "" : primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText == null ? "" : secondaryText;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
