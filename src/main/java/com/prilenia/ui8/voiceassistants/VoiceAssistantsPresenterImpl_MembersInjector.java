package com.prilenia.ui8.voiceassistants;

import com.lordemex.domain.usecase.restrictions.UserRestrictionsUseCase;

/**
 * Sets the use case on an existing presenter by writing its field directly, so that field has to
 * stay accessible from this package.
 */
public final class VoiceAssistantsPresenterImpl_MembersInjector implements g.a<VoiceAssistantsPresenterImpl> {

    public static void injectUserRestrictionsUseCase(VoiceAssistantsPresenterImpl instance, UserRestrictionsUseCase prop) {
        instance.getUserRestrictionsUseCase = prop;
    }
}
