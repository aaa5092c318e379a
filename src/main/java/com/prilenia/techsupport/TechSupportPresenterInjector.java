package com.prilenia.techsupport;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import g.a;

public final class TechSupportPresenterInjector implements a<TechSupportPresenterImpl> {

  public static void injectUpdateTracker(TechSupportPresenterImpl instance,
      BroadcastRepository updateTracker) {
    instance.updateTracker = updateTracker;
  }

  public static void injectUnitRepository(TechSupportPresenterImpl instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
