/*
 * Section row for the data-bound consent list, with a title and description fixed at construction
 * and no equality methods of its own.
 */
package com.prilenia.ui8.privacy.consent.bindings;

public class BindableConsentSectionItem extends BindableConsentListItem {
    public final CharSequence title;
    public final CharSequence description;

    public BindableConsentSectionItem(CharSequence title, CharSequence description) {
        this.title = title;
        this.description = description;
    }
}
