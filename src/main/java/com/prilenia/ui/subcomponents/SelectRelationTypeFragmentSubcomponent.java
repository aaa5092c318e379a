/*
 * Declares the Dagger Android injector for SelectRelationTypeFragment and the nested Builder
 * factory that creates it per instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.details.prompt.logic.SelectRelationTypeFragment;

import dagger.android.AndroidInjector;

public interface SelectRelationTypeFragmentSubcomponent extends AndroidInjector<SelectRelationTypeFragment> {

    interface Builder extends AndroidInjector.Factory<SelectRelationTypeFragment> {
    }
}
