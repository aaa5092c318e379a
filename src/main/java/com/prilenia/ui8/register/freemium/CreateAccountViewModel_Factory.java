/*
 * Dagger factory that builds a CreateAccountViewModel from a provided Application. get asks the
 * provider for the Application on every call and passes it to newInstance, so each call returns a
 * new view model. create and newInstance let callers build the factory or the view model without
 * calling a constructor.
 */
package com.prilenia.ui8.register.freemium;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateAccountViewModel_Factory implements Factory<CreateAccountViewModel> {
   private final Provider<Application> applicationProvider;

   public CreateAccountViewModel_Factory(Provider<Application> applicationProvider) {
      this.applicationProvider = applicationProvider;
   }

   public static CreateAccountViewModel_Factory create(Provider<Application> applicationProvider) {
      return new CreateAccountViewModel_Factory(applicationProvider);
   }

   public static CreateAccountViewModel newInstance(Application application) {
      return new CreateAccountViewModel(application);
   }

   @Override
   public CreateAccountViewModel get() {
      return newInstance(this.applicationProvider.get());
   }
}
