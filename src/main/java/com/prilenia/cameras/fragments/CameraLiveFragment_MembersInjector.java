/*
 * Dagger members injector for CameraLiveFragment. On each call, injectMembers takes a value from
 * the BroadcastRepository provider and passes it to the static injectBroadcastApp, which writes
 * the fragment's broadcastApp field directly. That field therefore cannot be private.
 */
package com.prilenia.cameras.fragments;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CameraLiveFragment_MembersInjector implements MembersInjector<CameraLiveFragment> {
  private final Provider<BroadcastRepository> broadcastAppProvider;

  public CameraLiveFragment_MembersInjector(Provider<BroadcastRepository> broadcastAppProvider) {
    this.broadcastAppProvider = broadcastAppProvider;
  }

  public static MembersInjector<CameraLiveFragment> create(
      Provider<BroadcastRepository> broadcastAppProvider) {
    return new CameraLiveFragment_MembersInjector(broadcastAppProvider);
  }

  @Override
  public void injectMembers(CameraLiveFragment instance) {
    injectBroadcastApp(instance, broadcastAppProvider.get());
  }

  public static void injectBroadcastApp(CameraLiveFragment instance,
      BroadcastRepository broadcastApp) {
    instance.broadcastApp = broadcastApp;
  }
}
