/*
 * Presenter actions for the security-mode screen: toggling the advanced section, sending the
 * chosen modes and stopping secure inclusion.
 */
package com.prilenia.ui8.adddevice.connection;

import com.prilenia.messaging.Presenter;

public interface ConnectionPresenter extends Presenter {
    void onToggleAdvanced();

    void onLoadModes();

    void submit();

}
