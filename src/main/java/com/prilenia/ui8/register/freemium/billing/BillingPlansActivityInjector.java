package com.prilenia.ui8.register.freemium.billing;

import dagger.MembersInjector;

/**
 * Assigns the field directly, so viewModelFactory must stay visible within this package.
 */
public final class BillingPlansActivityInjector implements MembersInjector<BillingPlansActivity> {
    public static void injectViewModelFactory(BillingPlansActivity activity, BillingPlansViewModelFactory viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }
}
