/*
 * Dagger Android injector for BillingPlansActivity, built through the nested Builder factory for
 * each instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.register.freemium.billing.BillingPlansActivity;

import dagger.android.AndroidInjector;

public interface BillingPlansActivitySubcomponent extends AndroidInjector<BillingPlansActivity> {

    interface Builder extends AndroidInjector.Factory<BillingPlansActivity> {
    }
}
