package com.prilenia.scenes.fragments;

import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import g.a;

public final class EventsFragmentMembersInjector implements a<EventsFragment> {
  /**
   * Assigns fields directly, so EventsFragment's fields must stay non-private and in this package.
   */
  public static void injectDispatcher(EventsFragment instance, AppRxSchedulers dispatcher) {
    instance.schedulerProvider = dispatcher;
  }

  public static void injectEventRepository(EventsFragment instance,
      DeviceRepository eventRepository) {
    instance.deviceRepository = eventRepository;
  }
}
