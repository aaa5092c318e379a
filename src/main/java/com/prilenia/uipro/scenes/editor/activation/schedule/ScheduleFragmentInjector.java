/*
 * Injects a ScheduleViewModelFactory into ScheduleFragment. injectMembers asks the provider for a
 * factory on each call and hands it to injectFragment, which assigns the fragment's field.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ScheduleFragmentInjector implements MembersInjector<ScheduleFragment> {
  private final Provider<ScheduleViewModelFactory> provider;

  public ScheduleFragmentInjector(Provider<ScheduleViewModelFactory> provider) {
    this.provider = provider;
  }

  public static MembersInjector<ScheduleFragment> create(Provider<ScheduleViewModelFactory> provider) {
    return new ScheduleFragmentInjector(provider);
  }

  @Override
  public void injectMembers(ScheduleFragment instance) {
    injectFragment(instance, provider.get());
  }

  public static void injectFragment(ScheduleFragment fragment,
      ScheduleViewModelFactory viewModelFactory) {
    // A direct field write, so the field has to stay accessible from this package; each call
    // overwrites the previous factory.
    fragment.viewModelFactory = viewModelFactory;
  }
}
