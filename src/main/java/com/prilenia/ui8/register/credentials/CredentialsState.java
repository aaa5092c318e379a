package com.prilenia.ui8.register.credentials;

import androidx.databinding.ObservableInt;

/**
 * Stores all state required by the CredentialsFragmentBase bindings
 */
public class CredentialsState {
    /**
     * The same form instance is shared by the fragment listeners and the view helper.
     */
    public final CredentialsModel form = new CredentialsModel();

    /**
     * Starts at 0.
     */
    public final ObservableInt passwordStrength = new ObservableInt(0);
}
