package com.prilenia.ui8.zwavesettings.defaultparametersdetails;

public final class DefaultParameterDetailsActivityMembersInjector implements g.a<DefaultParameterDetailsActivity> {
    /**
     * Assigns the provider to the activity's viewModelFactory field without checks; the activity
     * reads its factory from that field.
     */
    public static void injectViewModelProvider(DefaultParameterDetailsActivity defaultParameterDetailsActivity, DefaultParameterDetailsViewModelProvider defaultParameterDetailsViewModelProvider) {
        defaultParameterDetailsActivity.viewModelFactory = defaultParameterDetailsViewModelProvider;
    }
}
