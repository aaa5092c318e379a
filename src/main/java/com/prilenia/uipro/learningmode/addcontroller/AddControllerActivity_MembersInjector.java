/*
 * Dagger members injector that sets the add-controller activity's view-model factory field.
 * injectMembers fetches a factory from the provider on each call and passes it to the static
 * setter, which can also be called directly with a ready factory.
 */
package com.prilenia.uipro.learningmode.addcontroller;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class AddControllerActivity_MembersInjector implements MembersInjector<AddControllerActivity> {
  private final Provider<AddControllerViewModelFactory> viewModelFactory;

  public AddControllerActivity_MembersInjector(Provider<AddControllerViewModelFactory> viewModelFactory) {
    this.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(AddControllerActivity instance) {
    injectViewModelFactory(instance, viewModelFactory.get());
  }

  public static void injectViewModelFactory(AddControllerActivity instance, AddControllerViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
