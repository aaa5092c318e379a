/*
 * Screen operations for unit settings: showing name, device key, timezone and address text,
 * confirming a saved name, a permission error, and opening an address on a map.
 */
package com.prilenia.ui8.unitsettings;

import com.prilenia.messaging.BaseView;
import com.prilenia.ui8.register.account.location.utils.geocoder.AppAddress;

public interface UnitSettingsView extends BaseView {

    void setName(String name);

    void onNameSaved();

    void showPermissionError();

    void setPkDevice(String pkDevice);


    void setTimezone(String timezone);


    void showAddressOnMap(AppAddress address);

    void setAddress(String text);
}
