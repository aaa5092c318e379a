/*
 * Dagger Android injector for CreateAccountActivity; the nested Builder factory creates it from
 * the activity instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.register.freemium.CreateAccountActivity;

import dagger.android.AndroidInjector;

public interface CreateAccountActivitySubcomponent extends AndroidInjector<CreateAccountActivity> {

    interface Builder extends AndroidInjector.Factory<CreateAccountActivity> {
    }
}
