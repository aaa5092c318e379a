/*
 * Sets a Dagger-supplied ManualCodeViewModelProvider into a ManualCodeFragment's viewModelFactory
 * field. injectMembers pulls a value from the provider on each call, while the static method
 * assigns a value the caller already has.
 */
package com.prilenia.uipro.smartstart.manual;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManualCodeFragmentMembersInjector implements MembersInjector<ManualCodeFragment> {
  private final Provider<ManualCodeViewModelProvider> viewModelProvider;

  public ManualCodeFragmentMembersInjector(Provider<ManualCodeViewModelProvider> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ManualCodeFragment instance) {
    injectViewModelProvider(instance, viewModelProvider.get());
  }

  public static void injectViewModelProvider(
      ManualCodeFragment instance,
      ManualCodeViewModelProvider viewModelProvider) {
    instance.viewModelFactory = viewModelProvider;
  }
}
