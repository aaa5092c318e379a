/*
 * Empty common base type that lets the plain consent row classes share one list.
 */
package com.prilenia.ui8.privacy.consent.items;

public abstract class ConsentListItem {
}
