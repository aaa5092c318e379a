package com.prilenia.ui8.adddevice.pairing.connection;

import androidx.databinding.ObservableBoolean;

import com.prilenia.ui8.adddevice.connection.ConnectionView;

/**
 * Observable flags of the connection-type screen, bound to its layout. The screen sets them as the
 * chosen mode and the advanced section change.
 */
public final class DeviceChoiceViewModel {
    public final ObservableBoolean authenticationSupported = new ObservableBoolean(false);
    public final ObservableBoolean authenticatedSelected = new ObservableBoolean(false);
    public final ObservableBoolean encryptedVisible = new ObservableBoolean(false);
    public final ObservableBoolean advancedExpanded = new ObservableBoolean(false);

    private final ConnectionView view;

    public DeviceChoiceViewModel(ConnectionView view) {
        this.view = view;
    }

    /** The screen the flags belong to; the layout hands it the option group's checked changes. */
    public ConnectionView getView() {
        return view;
    }
}
