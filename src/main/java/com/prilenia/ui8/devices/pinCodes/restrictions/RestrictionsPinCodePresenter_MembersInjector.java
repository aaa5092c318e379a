/*
 * Dagger members injector that writes four dependencies straight into a
 * RestrictionsPinCodePresenter's fields through static methods: a pin code repository, a broadcast
 * repository, a device mapper and a unit repository. injectMembers has an empty body, so a field
 * is set only when its static method is called.
 */
package com.prilenia.ui8.devices.pinCodes.restrictions;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.staticdata.DeviceMapper;
import com.lordemex.domain.repositories.base.PinCodeRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class RestrictionsPinCodePresenter_MembersInjector
  implements MembersInjector<RestrictionsPinCodePresenter>
{
  @Override
  public void injectMembers(RestrictionsPinCodePresenter instance) {
    // injection goes through the static methods below
  }

  /**
   * The parameter is named baseRepository but is stored in the pinCodeRepository field.
   */
  public static void injectBaseRepository(RestrictionsPinCodePresenter instance, PinCodeRepository baseRepository)
  {
    instance.pinCodeRepository = baseRepository;
  }
  
  public static void injectEventBus(RestrictionsPinCodePresenter instance, BroadcastRepository eventBus) {
    instance.eventBus = eventBus;
  }

  /**
   * The DeviceMapper is stored in the field named restrictionConverter.
   */
  public static void injectRestrictionConverter(RestrictionsPinCodePresenter instance, DeviceMapper deviceMapper) {
    instance.restrictionConverter = deviceMapper;
  }

  public static void injectUnitRepository(RestrictionsPinCodePresenter instance, UnitRepository unitRepository)
  {
    instance.unitRepository = unitRepository;
  }
}
