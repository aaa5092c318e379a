/*
 * Observable flags and text shared by LocationSetupFragment and its data-bound layout; the
 * fragment writes them and the layout reads them.
 */
package com.prilenia.ui8.register.account.location.setup;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

public class SetupLocationState
{
    public final ObservableBoolean isLoading = new ObservableBoolean();
    /**
     * Starts true, so search is enabled until setMapEnabled or setLocationPermission turns it off.
     */
    public final ObservableBoolean isSearchEnabled = new ObservableBoolean(true);
    public final ObservableField<String> searchText = new ObservableField<>("");
    public final ObservableBoolean isPermissionGranted = new ObservableBoolean();
    public final ObservableBoolean isGeofenceEnabled = new ObservableBoolean();
}
