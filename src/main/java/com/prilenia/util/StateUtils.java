/*
 * Saves and restores a presenter's Parcelable state in a Bundle under the key "currentState";
 * presenters that aren't a StateHolder are skipped.
 */
package com.prilenia.util;

import android.os.Bundle;

import com.prilenia.messaging.Presenter;
import com.prilenia.messaging.StateHolder;

public final class StateUtils {

    public static <T extends Presenter> void restoreState(Bundle savedInstanceState, T presenter) {
        // A null bundle, as on a first launch, resets the state to null.
        if (presenter instanceof StateHolder) {
            ((StateHolder) presenter).setState(savedInstanceState == null ? null : savedInstanceState.getParcelable("currentState"));
        }
    }

    public static <T extends Presenter> void saveState(Bundle outState, T presenter) {
        if (presenter instanceof StateHolder) {
            outState.putParcelable("currentState", ((StateHolder) presenter).getState());
        }
    }
}
