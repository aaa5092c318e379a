/*
 * Declares no members, so implementing it only tags a class with this type.
 */
package com.prilenia.ui.card.actions;

public interface CardMarker {
}
