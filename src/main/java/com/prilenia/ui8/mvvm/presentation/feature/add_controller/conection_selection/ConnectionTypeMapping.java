/*
 * Lookup table from ConnectionType ordinals to switch case numbers.
 */
package com.prilenia.ui8.mvvm.presentation.feature.add_controller.conection_selection;

import com.prilenia.ui8.mvvm.presentation.feature.add_controller.ConnectionType;

public final class ConnectionTypeMapping {
    /**
     * Sized by the enum's value count; CABLE maps to 1, WIRELESS to 2, and any ordinal not set
     * stays 0.
     */
    public static final int[] $SwitchMap$com$prilenia$ui8$mvvm$presentation$feature$add_controller$ConnectionType = new int[ConnectionType.values().length];

    static {
        $SwitchMap$com$prilenia$ui8$mvvm$presentation$feature$add_controller$ConnectionType[ConnectionType.CABLE.ordinal()] = 1;
        $SwitchMap$com$prilenia$ui8$mvvm$presentation$feature$add_controller$ConnectionType[ConnectionType.WIRELESS.ordinal()] = 2;
    }
}
