/*
 * A Dagger-style members injector for TechSupportPresenterImpl. injectMembers assigns nothing, and
 * each field is set only through its static method, which writes directly to the package-visible
 * @Inject field.
 */
package com.prilenia.techsupport;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class TechSupportPresenterInjector implements MembersInjector<TechSupportPresenterImpl> {
  @Override
  public void injectMembers(TechSupportPresenterImpl instance) {
    // injection goes through the static methods below
  }


  public static void injectUpdateTracker(TechSupportPresenterImpl instance,
      BroadcastRepository updateTracker) {
    instance.updateTracker = updateTracker;
  }

  public static void injectUnitRepository(TechSupportPresenterImpl instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
