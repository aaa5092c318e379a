/*
 * Implemented by Template7Presenter, which re-resolves its stored device's top-level parent.
 */
package com.prilenia.ui8.adddevice.wizard.steps.template7;

public interface DeviceReloadable {
    void reloadDevices();
}
