package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import g.a;

/**
 * Fills the presenter's public repository and rxSchedulers fields. Both stay null until this runs.
 */
public final class ScenesListPresenter_MembersInjector
  implements a<ScenesListPresenter>
{
  public static void injectRepository(ScenesListPresenter instance, SceneRepository repository)
  {
    instance.repository = repository;
  }

  public static void injectRxSchedulers(ScenesListPresenter instance, AppRxSchedulers rxSchedulers)
  {
    instance.rxSchedulers = rxSchedulers;
  }
}
