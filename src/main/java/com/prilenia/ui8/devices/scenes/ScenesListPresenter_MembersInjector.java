/*
 * Dagger members injector that sets the presenter's scene repository and Rx schedulers through
 * static methods. injectMembers has an empty body, so only the static calls assign these fields.
 */
package com.prilenia.ui8.devices.scenes;

import com.lordemex.domain.repositories.base.SceneRepository;
import com.lordemex.domain.util.AppRxSchedulers;

import dagger.MembersInjector;

public final class ScenesListPresenter_MembersInjector
  implements MembersInjector<ScenesListPresenter>
{
  @Override
  public void injectMembers(ScenesListPresenter instance) {
    // injection goes through the static methods below
  }

  public static void injectRepository(ScenesListPresenter instance, SceneRepository repository)
  {
    instance.repository = repository;
  }

  public static void injectRxSchedulers(ScenesListPresenter instance, AppRxSchedulers rxSchedulers)
  {
    instance.rxSchedulers = rxSchedulers;
  }
}
