/*
 * Assigns the androidInjector field of an InjectableActivity by writing the public field directly.
 * It must run before the activity calls androidInjector(), which otherwise throws.
 */
package com.prilenia.activities.base;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class InjectableActivityMembersInjector implements MembersInjector<InjectableActivity> {
    @Override
    public void injectMembers(InjectableActivity instance) {
        // injection goes through the static methods below
    }

    public static void injectAndroidInjector(InjectableActivity injectableActivity, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
        injectableActivity.androidInjector = dispatchingAndroidInjector;
    }
}
