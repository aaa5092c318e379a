/*
 * Actions the add-controller host view model accepts: leaving the flow, reacting to destination
 * changes and setting the title.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;

public interface AddControllerView extends UiMarker {
    void disconnectAtomIfNeeded();

    void onDestinationChanged(int destinationId);

    void setTitle(CharSequence charSequence);
}
