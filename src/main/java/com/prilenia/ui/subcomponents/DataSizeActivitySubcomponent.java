/*
 * Dagger Android injector for DataSizeActivity, with a nested Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.datasize.DataSizeActivity;

import dagger.android.AndroidInjector;

public interface DataSizeActivitySubcomponent extends AndroidInjector<DataSizeActivity> {

    interface Builder extends AndroidInjector.Factory<DataSizeActivity> {
    }
}
