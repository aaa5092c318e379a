package com.prilenia.dialog;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableFragmentMembersInjector implements g.a<InjectableFragment> {
    /**
     * Sets the field that androidInjector() reads. Until then that method throws.
     */
    public static void injectAndroidInjector(InjectableFragment injectableFragment, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        injectableFragment.androidInjector = dispatchingAndroidInjector;
    }
}
