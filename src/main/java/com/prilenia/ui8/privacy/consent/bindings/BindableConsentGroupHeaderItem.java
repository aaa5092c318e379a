/*
 * Immutable header row for the data-bound consent list, holding a title and a description that are
 * fixed when constructed.
 */
package com.prilenia.ui8.privacy.consent.bindings;

public class BindableConsentGroupHeaderItem extends BindableConsentListItem {
    public final CharSequence title;
    public final CharSequence description;

    public BindableConsentGroupHeaderItem(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }
}
