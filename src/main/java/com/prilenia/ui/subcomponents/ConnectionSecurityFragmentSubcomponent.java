/*
 * Dagger Android injector for ConnectionSecurityFragment; the nested Builder is the factory that
 * creates this subcomponent.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.uipro.smartstart.security.ConnectionSecurityFragment;

import dagger.android.AndroidInjector;

public interface ConnectionSecurityFragmentSubcomponent extends AndroidInjector<ConnectionSecurityFragment> {

    interface Builder extends AndroidInjector.Factory<ConnectionSecurityFragment> {
    }
}
