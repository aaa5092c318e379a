/*
 * Actions the S2 code screen sends to its presenter: skipping the code or submitting what was
 * typed.
 */
package com.prilenia.ui8.adddevice.security.s2code;

import com.prilenia.messaging.Presenter;

public interface S2CodePresenter extends Presenter {
    void skipCode();

    void submitEnteredCode();
}
