/*
 * Declares the Dagger Android injector for DefaultParameterDetailsActivity and the nested Builder
 * factory that creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.defaultparametersdetails.DefaultParameterDetailsActivity;

import dagger.android.AndroidInjector;

public interface DefaultParameterDetailsActivitySubcomponent extends AndroidInjector<DefaultParameterDetailsActivity> {

    interface Builder extends AndroidInjector.Factory<DefaultParameterDetailsActivity> {
    }
}
