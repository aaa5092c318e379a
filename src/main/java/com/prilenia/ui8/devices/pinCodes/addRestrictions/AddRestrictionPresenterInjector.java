/*
 * Sets the presenter's two repository fields. injectMembers itself assigns nothing; the two static
 * methods write the presenter's public and package-visible fields directly.
 */
package com.prilenia.ui8.devices.pinCodes.addRestrictions;

import com.lordemex.domain.repositories.base.PinCodeRepository;
import com.lordemex.domain.repositories.base.UnitRepository;

import dagger.MembersInjector;

public final class AddRestrictionPresenterInjector implements MembersInjector<AddRestrictionDialogPresenter> {
  @Override
  public void injectMembers(AddRestrictionDialogPresenter instance) {
    // injection goes through the static methods below
  }

  public static void injectRepository(AddRestrictionDialogPresenter instance,
      PinCodeRepository repository) {
    instance.restrictionRepository = repository;
  }

  public static void injectUnitRepository(AddRestrictionDialogPresenter instance,
      UnitRepository unitRepository) {
    instance.unitRepository = unitRepository;
  }
}
