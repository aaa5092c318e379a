/*
 * Hands a DefaultParameterDetailsViewModelProvider to a DefaultParameterDetailsActivity by writing
 * it directly into the activity's viewModelFactory field, so the activity has its factory once
 * this static method has run.
 */
package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

import dagger.MembersInjector;

public final class DefaultParameterDetailsActivityMembersInjector implements MembersInjector<DefaultParameterDetailsActivity> {
    @Override
    public void injectMembers(DefaultParameterDetailsActivity instance) {
        // injection goes through the static methods below
    }

    public static void injectViewModelProvider(DefaultParameterDetailsActivity defaultParameterDetailsActivity, DefaultParameterDetailsViewModelProvider defaultParameterDetailsViewModelProvider) {
        defaultParameterDetailsActivity.viewModelFactory = defaultParameterDetailsViewModelProvider;
    }
}
