package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.lordemex.domain.repositories.base.RoomRepository;

/**
 * Sets the injected fields of TestCameraPresenter for the app component (ComponentHolder).
 */
public final class TestCameraPresenter_MembersInjector {

    private TestCameraPresenter_MembersInjector() {
    }

    public static void injectRepository(TestCameraPresenter instance, RoomRepository repository) {
        instance.repository = repository;
    }
}
