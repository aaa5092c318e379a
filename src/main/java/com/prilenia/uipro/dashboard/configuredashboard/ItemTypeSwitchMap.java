/*
 * Holds two lookup tables, indexed by the ordinal of the editor ItemType enum, that turn each item
 * type into a case number from 1 to 8. The order is TITLE, INPUT, SWITCH, ADD_SECTION, SECTION,
 * BUTTON, IMAGE, LINE. Both tables receive the same values once, in the static initializer, and
 * every listed constant gets a distinct number.
 */
package com.prilenia.uipro.dashboard.configuredashboard;

import com.prilenia.uipro.dashboard.configuredashboard.editor.ItemType;

public final class ItemTypeSwitchMap {
    /**
     * Although the field name mentions ConfigureDashboardItem, both arrays are sized and indexed
     * by the editor ItemType imported above. A constant not listed below reads as 0.
     */
    public static final int[] $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType = new int[ItemType.values().length];
    public static final int[] $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$;

    static {
        // Values follow the order of these assignments, not the enum's declaration order. For
        // instance, if TITLE were declared third, slot 2 would still hold 1.
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.TITLE.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.INPUT.ordinal()] = 2;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.SWITCH.ordinal()] = 3;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.ADD_SECTION.ordinal()] = 4;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.SECTION.ordinal()] = 5;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.BUTTON.ordinal()] = 6;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.IMAGE.ordinal()] = 7;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType[ItemType.LINE.ordinal()] = 8;
        // The second table is created inside the static block, after the first has been filled,
        // and receives identical values, so reading either gives the same case number.
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$ = new int[ItemType.values().length];
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.TITLE.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.INPUT.ordinal()] = 2;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.SWITCH.ordinal()] = 3;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.ADD_SECTION.ordinal()] = 4;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.SECTION.ordinal()] = 5;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.BUTTON.ordinal()] = 6;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.IMAGE.ordinal()] = 7;
        $SwitchMap$com$prilenia$uipro$dashboard$configuredashboard$ConfigureDashboardItem$ItemType$[ItemType.LINE.ordinal()] = 8;
    }
}
