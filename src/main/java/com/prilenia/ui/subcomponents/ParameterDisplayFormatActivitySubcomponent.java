/*
 * Declares the Dagger Android injector for ParameterDisplayFormatActivity and the nested Builder
 * factory that creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.parameterdisplayformat.ParameterDisplayFormatActivity;

import dagger.android.AndroidInjector;

public interface ParameterDisplayFormatActivitySubcomponent extends AndroidInjector<ParameterDisplayFormatActivity> {

    interface Builder extends AndroidInjector.Factory<ParameterDisplayFormatActivity> {
    }
}
