package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.lordemex.domain.repositories.base.RoomRepository;

import g.a;

/**
 * Sets the room repository on a Template3Presenter from outside the presenter.
 */
public final class Template3PresenterMembersInjector implements a<Template3Presenter> {
    public static void injectRepository(Template3Presenter apiTemplate3Presenter, RoomRepository roomRepository) {
        apiTemplate3Presenter.roomRepository = roomRepository;
    }
}
