/*
 * Declares the Dagger Android injector for BillingCompleteActivity and the nested Builder factory
 * that builds it.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.register.freemium.billing.congratulation.BillingCompleteActivity;

import dagger.android.AndroidInjector;

public interface BillingCompleteActivitySubcomponent extends AndroidInjector<BillingCompleteActivity> {

    interface Builder extends AndroidInjector.Factory<BillingCompleteActivity> {
    }
}
