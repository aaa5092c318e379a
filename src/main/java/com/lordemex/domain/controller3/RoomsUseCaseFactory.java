/*
 * Dagger factory for RoomsUseCase. Each call to get() asks the repository provider for a
 * RoomRepository and wraps it in a new RoomsUseCase. The static create and newInstance methods
 * offer the same construction without holding a factory instance.
 */
package com.lordemex.domain.controller3;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomsUseCaseFactory implements Factory<RoomsUseCase> {

    private final Provider<RoomRepository> roomsRepositoryProvider;

    public RoomsUseCaseFactory(Provider<RoomRepository> roomsRepositoryProvider) {
        this.roomsRepositoryProvider = roomsRepositoryProvider;
    }

    public static RoomsUseCaseFactory create(Provider<RoomRepository> roomsRepositoryProvider) {
        return new RoomsUseCaseFactory(roomsRepositoryProvider);
    }

    public static RoomsUseCase newInstance(RoomRepository roomsRepository) {
        return new RoomsUseCase(roomsRepository);
    }

    @Override public RoomsUseCase get() {
        // Nothing is cached here, so any sharing of the repository depends on the provider's
        // scope.
        return newInstance(roomsRepositoryProvider.get());
    }

}
