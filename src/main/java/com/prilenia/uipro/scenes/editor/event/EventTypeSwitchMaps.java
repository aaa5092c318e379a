/*
 * Static int tables, one per event enum, map each constant's ordinal to a small case number, so
 * switch statements over SelectionType, SimpleActivationEventType, SimpleActionEventType and
 * AdvancedActivationEventType can branch on dense integers. Each table is sized from its enum's
 * values() when the class loads. Any ordinal the static block does not set reads 0, the int array
 * default, which matches no case. The static block fills every table once, and nothing here writes
 * to them afterwards.
 */
package com.prilenia.uipro.scenes.editor.event;

import com.prilenia.uipro.scenes.editor.event.data.AdvancedActivationEventType;
import com.prilenia.uipro.scenes.editor.event.data.SelectionType;
import com.prilenia.uipro.scenes.editor.event.data.SimpleActionEventType;
import com.prilenia.uipro.scenes.editor.event.data.SimpleActivationEventType;

// Ordinal lookup tables for switches over the event type enums
public final class EventTypeSwitchMaps {
    /**
     * Sized by SelectionType.values().length, so every SelectionType ordinal indexes in range;
     * after the static block ACTIVATION reads 1 and ACTION reads 2.
     */
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType = new int[SelectionType.values().length];
    /**
     * A second table over the same enum, assigned in the static block rather than here, which a
     * blank final field allows exactly once.
     */
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$;
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActivationEventType;
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActionEventType;
    public static final int[] $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$AdvancedActivationEventType;

    static {
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType[SelectionType.ACTIVATION.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType[SelectionType.ACTION.ordinal()] = 2;
        // Filled with the same case numbers as the first SelectionType table, so a switch gives
        // the same result whichever of the two it reads.
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$ = new int[SelectionType.values().length];
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$[SelectionType.ACTIVATION.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SelectionType$[SelectionType.ACTION.ordinal()] = 2;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActivationEventType = new int[SimpleActivationEventType.values().length];
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActivationEventType[SimpleActivationEventType.DEVICE.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActivationEventType[SimpleActivationEventType.SCHEDULE.ordinal()] = 2;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActionEventType = new int[SimpleActionEventType.values().length];
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActionEventType[SimpleActionEventType.DEVICE.ordinal()] = 1;
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$SimpleActionEventType[SimpleActionEventType.HOUSE_MODE.ordinal()] = 2;
        // Only GROUP gets a case number; any other AdvancedActivationEventType ordinal reads 0 and
        // matches no case.
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$AdvancedActivationEventType = new int[AdvancedActivationEventType.values().length];
        $SwitchMap$com$prilenia$uipro$scenes$editor$event$data$AdvancedActivationEventType[AdvancedActivationEventType.GROUP.ordinal()] = 1;
    }
}
