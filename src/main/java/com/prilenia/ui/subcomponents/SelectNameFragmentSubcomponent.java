/*
 * Dagger Android injector for SelectNameFragment; the nested Builder factory creates it from the
 * fragment instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.prompt.text.SelectNameFragment;

import dagger.android.AndroidInjector;

public interface SelectNameFragmentSubcomponent extends AndroidInjector<SelectNameFragment> {

    interface Builder extends AndroidInjector.Factory<SelectNameFragment> {
    }
}
