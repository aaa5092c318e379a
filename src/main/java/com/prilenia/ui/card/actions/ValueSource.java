/*
 * Same single String-returning method shape as ValueProvider, but a separate type.
 */
package com.prilenia.ui.card.actions;

public interface ValueSource {
  String getValue();
}
