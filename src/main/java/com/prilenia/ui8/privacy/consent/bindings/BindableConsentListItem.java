/*
 * Empty common base type that lets the data-bound consent row classes share one list.
 */
package com.prilenia.ui8.privacy.consent.bindings;

public abstract class BindableConsentListItem {
}
