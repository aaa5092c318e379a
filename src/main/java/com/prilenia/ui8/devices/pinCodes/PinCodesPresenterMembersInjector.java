/*
 * Dagger members injector for PinCodesPresenter. injectMembers does nothing, and each static
 * method writes one package-visible presenter field directly: injectRepository sets repository,
 * injectDeviceStore sets eventBus, and injectPinCodeStore sets pinCodeService.
 */
package com.prilenia.ui8.devices.pinCodes;

import com.prilenia.ui8.o1.a.b.broadcast.BroadcastRepository;
import com.prilenia.staticdata.DeviceMapper;
import com.lordemex.domain.repositories.base.PinCodeRepository;

import dagger.MembersInjector;

public final class PinCodesPresenterMembersInjector implements MembersInjector<PinCodesPresenter> {
    /**
     * Left empty; the fields are set only when callers use the static injectors.
     */
    @Override
    public void injectMembers(PinCodesPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectRepository(PinCodesPresenter instance, PinCodeRepository repository) {
        instance.repository = repository;
    }

    public static void injectDeviceStore(PinCodesPresenter instance, BroadcastRepository eventBus) {
        instance.eventBus = eventBus;
    }

    public static void injectPinCodeStore(PinCodesPresenter instance, DeviceMapper pinCodeService) {
        instance.pinCodeService = pinCodeService;
    }
}
