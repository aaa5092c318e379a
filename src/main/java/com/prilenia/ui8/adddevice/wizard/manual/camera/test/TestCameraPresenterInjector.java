package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.lordemex.domain.repositories.base.RoomRepository;

import g.a;

/**
 * Field injector. It must run before the presenter first reads repository.
 */
public final class TestCameraPresenterInjector implements a<TestCameraPresenter> {
    public static void injectRepository(TestCameraPresenter instance, RoomRepository repository) {
        instance.repository = repository;
    }
}
