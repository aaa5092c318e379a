/*
 * Sets the event bus, device repository and scene repository fields of a DashboardContentFragment,
 * one static method per field. injectMembers does nothing, so each field is set only when its
 * static method is called on the instance.
 */
package com.prilenia.dashboard.fragments;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.DeviceRepository;
import com.lordemex.domain.repositories.base.SceneRepository;

import dagger.MembersInjector;

public final class DashboardContentFragmentMembersInjector implements MembersInjector<DashboardContentFragment> {
  @Override
  public void injectMembers(DashboardContentFragment instance) {
    // injection goes through the static methods below
  }

  public static void injectEventBus(DashboardContentFragment instance, BroadcastRepository eventBus) {
    instance.eventBus = eventBus;
  }

  public static void injectDeviceRepository(DashboardContentFragment instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSceneRepository(DashboardContentFragment instance,
      SceneRepository sceneRepository) {
    instance.sceneRepository = sceneRepository;
  }
}
