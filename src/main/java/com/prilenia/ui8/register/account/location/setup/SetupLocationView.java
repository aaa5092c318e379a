/*
 * Screen operations the location-setup presenter calls: showing addresses, intro and loading,
 * enabling the map, and supplying the router, account state, geotag name and colour;
 * onLocationSaved and onSkipRequested report outcomes.
 */
package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui8.register.account.AccountDataSetter;
import com.prilenia.ui8.register.account.DeferredFinishView;
import com.prilenia.ui8.register.account.LocationSaver;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;

public interface SetupLocationView extends DeferredFinishView{
    void showInfo(int message);
    void showAddress(AppAddress address);
    LocationSaver getRouter();
    void showIntro();
    void setLocationPermission(Boolean value);
    void showAddressLoading(boolean visible);
    AccountDataSetter getAccountState();

    String getColor();
    String getLocationName();
    void setMapEnabled(boolean value);
    void onLocationSaved();
        void onSkipRequested();
}
