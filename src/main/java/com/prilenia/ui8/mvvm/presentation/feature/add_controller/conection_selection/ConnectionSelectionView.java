/*
 * Actions the connection-selection view model accepts: selecting a connection type and setting the
 * class passed on to the cable flow.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection;

import com.prilenia.ui8.common.mvvm.arch.viewmodel.marker.UiMarker;
import com.prilenia.ui8.mvvm.presentation.feature.add_controller.ConnectionType;

public interface ConnectionSelectionView extends UiMarker {
    void selectConnectionType(ConnectionType connectionType);

    void setReturnClass(Class<?> cls);
}
