/*
 * Dagger Android injector for BillingDescriptionActivity, whose nested Builder factory creates an
 * injector for each activity instance.
 */
package com.prilenia.ui.subcomponents;

import com.prilenia.ui8.register.freemium.billing.description.BillingDescriptionActivity;

import dagger.android.AndroidInjector;

public interface BillingDescriptionActivitySubcomponent extends AndroidInjector<BillingDescriptionActivity> {

    interface Builder extends AndroidInjector.Factory<BillingDescriptionActivity> {
    }
}
