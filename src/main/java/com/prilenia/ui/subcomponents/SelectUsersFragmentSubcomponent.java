/*
 * Dagger Android injector for SelectUsersFragment, paired with a nested Builder factory that
 * creates it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.scenes.editor.users.SelectUsersFragment;

import dagger.android.AndroidInjector;

public interface SelectUsersFragmentSubcomponent extends AndroidInjector<SelectUsersFragment> {

    interface Builder extends AndroidInjector.Factory<SelectUsersFragment> {
    }
}
