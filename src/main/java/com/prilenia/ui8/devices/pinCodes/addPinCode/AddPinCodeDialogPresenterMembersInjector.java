/*
 * Dagger members injector for AddPinCodeDialogPresenter; injectMembers is empty, and
 * injectRepository writes the package-visible repository field directly.
 */
package com.prilenia.ui8.devices.pinCodes.addPinCode;

import com.lordemex.domain.repositories.base.PinCodeRepository;

import dagger.MembersInjector;

public final class AddPinCodeDialogPresenterMembersInjector implements MembersInjector<AddPinCodeDialogPresenter> {
    @Override
    public void injectMembers(AddPinCodeDialogPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectRepository(AddPinCodeDialogPresenter instance, PinCodeRepository repository) {
        instance.repository = repository;
    }
}
