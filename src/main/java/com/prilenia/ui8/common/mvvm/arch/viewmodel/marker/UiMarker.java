/*
 * Marker interface with no methods to implement.
 */
package com.prilenia.ui8.common.mvvm.arch.viewmodel.marker;

public interface UiMarker {
}
