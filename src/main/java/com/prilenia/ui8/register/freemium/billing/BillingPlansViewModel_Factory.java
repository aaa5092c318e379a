/*
 * Dagger factory that builds a BillingPlansViewModel from a provided Application. get asks the
 * provider for the Application on every call and hands it to newInstance, so each call returns a
 * new view model. create and newInstance let callers build the factory or the view model without
 * calling a constructor.
 */
package com.prilenia.ui8.register.freemium.billing;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingPlansViewModel_Factory implements Factory<BillingPlansViewModel> {
   private final Provider<Application> applicationProvider;

   public BillingPlansViewModel_Factory(Provider<Application> applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static BillingPlansViewModel_Factory create(Provider<Application> applicationProvider) {
      return new BillingPlansViewModel_Factory(applicationProvider);
   }

   public static BillingPlansViewModel newInstance(Application application) {
      return new BillingPlansViewModel(application);
   }

   @Override
   public BillingPlansViewModel get() {
      return newInstance(this.applicationProvider.get());
   }
}
