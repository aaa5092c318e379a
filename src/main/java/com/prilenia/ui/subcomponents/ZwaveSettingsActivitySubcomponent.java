/*
 * Dagger Android injector for ZwaveSettingsActivity; the nested Builder factory creates it for
 * each activity.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.ZwaveSettingsActivity;

import dagger.android.AndroidInjector;

public interface ZwaveSettingsActivitySubcomponent extends AndroidInjector<ZwaveSettingsActivity> {

    interface Builder extends AndroidInjector.Factory<ZwaveSettingsActivity> {
    }
}
