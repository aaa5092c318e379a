/*
 * Contract with a single method that returns a value as a String.
 */
package com.prilenia.ui.card.actions;

public interface ValueProvider {
   String getValue();
}
