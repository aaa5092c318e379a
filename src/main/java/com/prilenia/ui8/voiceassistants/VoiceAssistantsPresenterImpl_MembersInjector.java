/*
 * Dagger members injector for the presenter. The static injectUserRestrictionsUseCase writes the
 * given use case into the presenter's public field, which onAddClick reads later.
 */
package com.prilenia.ui8.voiceassistants;

import dagger.MembersInjector;

import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;

public final class VoiceAssistantsPresenterImpl_MembersInjector implements MembersInjector<VoiceAssistantsPresenterImpl> {
    @Override
    public void injectMembers(VoiceAssistantsPresenterImpl instance) {
        // injection goes through the static methods below
    }


    public static void injectUserRestrictionsUseCase(VoiceAssistantsPresenterImpl instance, UserRestrictionsUseCase prop) {
        instance.getUserRestrictionsUseCase = prop;
    }
}
