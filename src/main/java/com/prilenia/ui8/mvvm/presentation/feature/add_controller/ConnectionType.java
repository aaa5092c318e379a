/*
 * Ways a controller can be connected during setup: cable or wireless.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller;

public enum ConnectionType {
    CABLE,
    WIRELESS
}
