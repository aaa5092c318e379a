/*
 * Declares the Dagger Android injector for EditCustomParameterActivity together with the nested
 * Builder factory that creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.zwavesettings.editcustomparameter.EditCustomParameterActivity;

import dagger.android.AndroidInjector;

public interface EditCustomParameterActivitySubcomponent extends AndroidInjector<EditCustomParameterActivity> {

    interface Builder extends AndroidInjector.Factory<EditCustomParameterActivity> {
    }
}
