/*
 * Sets TestCameraPresenter's dependencies through static methods. injectMembers does nothing
 * itself; the RoomRepository is written straight into the presenter's repository field by
 * injectRepository.
 */
package com.prilenia.ui8.adddevice.wizard.manual.camera.test;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.MembersInjector;

public final class TestCameraPresenterInjector implements MembersInjector<TestCameraPresenter> {
    @Override
    public void injectMembers(TestCameraPresenter instance) {
        // injection goes through the static methods below
    }

    public static void injectRepository(TestCameraPresenter instance, RoomRepository repository) {
        // Assigns the field directly, so the presenter's repository field must be reachable from
        // this package.
        instance.repository = repository;
    }
}
