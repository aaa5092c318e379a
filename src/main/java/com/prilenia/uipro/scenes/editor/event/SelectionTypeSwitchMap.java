/*
 * Two int tables map SelectionType ordinals to case numbers for switches over that enum, and both
 * are filled once in the static block.
 */
package com.prilenia.uipro.scenes.editor.event;

import com.prilenia.uipro.scenes.editor.event.data.SelectionType;

// Ordinal lookup tables for switches over SelectionType
public final class SelectionTypeSwitchMap {
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType = new int[SelectionType.values().length];
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$;

    static {
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType[SelectionType.ACTIVATION.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType[SelectionType.ACTION.ordinal()] = 2;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$ = new int[SelectionType.values().length];
        // Only ACTIVATION gets a case number in this second table; ACTION's slot keeps the array
        // default 0, so a switch that reads it matches no case for ACTION.
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$[SelectionType.ACTIVATION.ordinal()] = 1;
    }
}
