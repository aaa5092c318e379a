/*
 * Observable flags the layout binds to: live controls start shown, and the test-ended section
 * starts hidden.
 */
package com.prilenia.ui8.services.liveTestMode;

import androidx.databinding.ObservableBoolean;

public class LiveTestModeState {

    public ObservableBoolean liveControlsVisible = new ObservableBoolean(true);
    public ObservableBoolean testEndedVisible = new ObservableBoolean(false);
}
