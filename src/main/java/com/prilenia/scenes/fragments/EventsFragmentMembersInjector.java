/*
 * Dagger members injector for EventsFragment whose static methods assign fields directly:
 * injectDispatcher stores the AppRxSchedulers in schedulerProvider, and injectEventRepository
 * stores the DeviceRepository in deviceRepository.
 */
package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.MembersInjector;

public final class EventsFragmentMembersInjector implements MembersInjector<EventsFragment> {
  @Override
  public void injectMembers(EventsFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectDispatcher(EventsFragment instance, AppRxSchedulers dispatcher) {
    instance.schedulerProvider = dispatcher;
  }

  public static void injectEventRepository(EventsFragment instance,
      DeviceRepository eventRepository) {
    instance.deviceRepository = eventRepository;
  }
}
