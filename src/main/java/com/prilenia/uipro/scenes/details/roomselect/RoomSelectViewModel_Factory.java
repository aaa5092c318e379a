/*
 * Dagger factory that builds a room-select view model from an application and a room repository.
 * Instances come from create; each get call pulls values from both providers and passes them to
 * the static newInstance, which calls the constructor.
 */
package com.prilenia.uipro.scenes.details.roomselect;

import android.app.Application;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomSelectViewModel_Factory implements Factory<RoomSelectViewModel> {
    private final Provider<Application> application;
    private final Provider<RoomRepository> roomRepository;

    public RoomSelectViewModel_Factory(Provider<Application> application, Provider<RoomRepository> roomRepository) {
        this.application = application;
        this.roomRepository = roomRepository;
    }

    @Override
    public RoomSelectViewModel get() {
        // Nothing is cached here; every get yields a new view model.
        return newInstance(this.application.get(), this.roomRepository.get());
    }

    public static RoomSelectViewModel newInstance(Application application, RoomRepository roomRepository) {
        return new RoomSelectViewModel(application, roomRepository);
    }

    public static RoomSelectViewModel_Factory create(Provider<Application> application, Provider<RoomRepository> roomRepository) {
        return new RoomSelectViewModel_Factory(application, roomRepository);
    }
}
