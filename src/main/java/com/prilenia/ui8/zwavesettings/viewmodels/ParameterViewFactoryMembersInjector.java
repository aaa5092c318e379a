/*
 * Static setters that the dependency graph uses to fill ParameterViewFactory's two public fields,
 * the device repository and the Rx schedulers. Each one assigns a single field directly, so they
 * can run in any order.
 */
package com.prilenia.ui8.zwavesettings.viewmodels;

import dagger.MembersInjector;

import com.prilenia.ui8.nma.data.repository.ezlo.DeviceRepository;
import com.lordemex.domain.util.AppRxSchedulers;

public final class ParameterViewFactoryMembersInjector implements MembersInjector<ParameterViewFactory> {
  @Override
  public void injectMembers(ParameterViewFactory instance) {
    // injection goes through the static methods below
  }

  public static void injectDeviceRepository(ParameterViewFactory instance,
      DeviceRepository deviceRepository) {
    instance.deviceRepository = deviceRepository;
  }

  public static void injectSchedulers(ParameterViewFactory instance, AppRxSchedulers schedulers) {
    instance.schedulers = schedulers;
  }
}
