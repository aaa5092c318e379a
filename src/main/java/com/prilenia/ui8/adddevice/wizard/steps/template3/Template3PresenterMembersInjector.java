/*
 * A Dagger members injector whose injectMembers does nothing; the repository is set only through
 * the static injectRepository helper.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template3;

import com.lordemex.domain.repositories.base.RoomRepository;

import dagger.MembersInjector;

public final class Template3PresenterMembersInjector implements MembersInjector<Template3Presenter> {
    @Override
    public void injectMembers(Template3Presenter instance) {
        // injection goes through the static methods below
    }

    /**
     * Writes straight to the presenter's roomRepository field, so that field must stay reachable
     * from this package.
     */
    public static void injectRepository(Template3Presenter apiTemplate3Presenter, RoomRepository roomRepository) {
        apiTemplate3Presenter.roomRepository = roomRepository;
    }
}
