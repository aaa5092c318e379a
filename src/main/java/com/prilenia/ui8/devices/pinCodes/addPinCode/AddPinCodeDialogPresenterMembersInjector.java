package com.prilenia.ui8.devices.pinCodes.addPinCode;

import com.lordemex.domain.repositories.base.PinCodeRepository;

import g.a;

/**
 * Sets the repository field directly. The presenter's constructor triggers this injection through
 * ComponentHolder.
 */
public final class AddPinCodeDialogPresenterMembersInjector implements a<AddPinCodeDialogPresenter> {
    public static void injectRepository(AddPinCodeDialogPresenter instance, PinCodeRepository repository) {
        instance.repository = repository;
    }
}
