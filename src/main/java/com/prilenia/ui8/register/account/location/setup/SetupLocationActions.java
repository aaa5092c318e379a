/*
 * User actions the location-setup screen sends to its presenter: pick, reload or restore an
 * address, toggle adding to the geofence list, save, or skip.
 */
package com.prilenia.ui8.register.account.location.setup;

import com.prilenia.ui8.register.account.StepView;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;

public interface SetupLocationActions extends StepView{
    void saveLocation();
    void setAddress(AppAddress value);
    void reloadAddress();
    void finishSetup();
    void restoreAddress();
    void setAddToList(boolean value);
}
