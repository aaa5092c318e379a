package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.lordemex.domain.repositories.base.RoomRepository;

/**
 * Sets the injected fields of Template3Presenter for the app component (ComponentHolder).
 */
public final class Template3Presenter_MembersInjector {

    private Template3Presenter_MembersInjector() {
    }

    public static void injectRoomRepository(Template3Presenter instance, RoomRepository roomRepository) {
        instance.roomRepository = roomRepository;
    }
}
