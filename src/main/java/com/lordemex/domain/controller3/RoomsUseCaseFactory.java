package com.lordemex.domain.controller3;

import com.lordemex.domain.repositories.base.RoomRepository;

import g.b.c;

import j.a.a;

public final class RoomsUseCaseFactory implements c<RoomsUseCase> {

    private final a<RoomRepository> roomsRepositoryProvider;

    public RoomsUseCaseFactory(a<RoomRepository> roomsRepositoryProvider) {
        this.roomsRepositoryProvider = roomsRepositoryProvider;
    }

    public static RoomsUseCaseFactory create(a<RoomRepository> roomsRepositoryProvider) {
        return new RoomsUseCaseFactory(roomsRepositoryProvider);
    }

    public static RoomsUseCase newInstance(RoomRepository roomsRepository) {
        return new RoomsUseCase(roomsRepository);
    }

    /**
     * Each get() builds a new RoomsUseCase and asks the provider for a repository again, so this
     * factory does not share instances.
     */
    @Override public RoomsUseCase get() {
        return newInstance(roomsRepositoryProvider.get());
    }

}
