/*
 * Assigns the androidInjector field of an InjectableFragment by writing the public field directly.
 * Until this runs, the fragment's androidInjector() throws.
 */
package com.prilenia.dialog;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableFragmentMembersInjector implements MembersInjector<InjectableFragment> {
    @Override
    public void injectMembers(InjectableFragment instance) {
        // injection goes through the static methods below
    }

    public static void injectAndroidInjector(InjectableFragment injectableFragment, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        injectableFragment.androidInjector = dispatchingAndroidInjector;
    }
}
