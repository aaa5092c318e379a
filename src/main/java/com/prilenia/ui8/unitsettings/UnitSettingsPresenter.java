/*
 * Presenter contract for the unit settings screen: saving and clearing the controller name, and
 * opening its address.
 */
package com.prilenia.ui8.unitsettings;

import com.prilenia.messaging.Presenter;

public interface UnitSettingsPresenter extends Presenter {

    void onSaveName(String nameController);

    void onAddressClick();

    void onClearName();

}
