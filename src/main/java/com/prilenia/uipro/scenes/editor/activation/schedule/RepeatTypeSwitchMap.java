/*
 * Holds two lookup tables that turn a ScheduleType's ordinal into a small case number, so code can
 * branch on the type by integer. The static block fills both tables with identical numbering.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import com.prilenia.scene.enums.ScheduleType;

public final class RepeatTypeSwitchMap {
  /**
   * Sized to the enum's value count when the class loads. Ordinals are read at that same moment,
   * so the table follows the enum's current order. Any ScheduleType not assigned below reads 0.
   */
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType = new int[ScheduleType.values().length];
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType$;

  static {
    // INTERVAL maps to 1, DAILY to 2, WEEKLY to 3, MONTHLY to 4 and ONCE to 5; for example,
    // indexing with ScheduleType.WEEKLY.ordinal() returns 3.
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.DAILY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.WEEKLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.MONTHLY.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.ONCE.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$ = new int[ScheduleType.values().length];
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.DAILY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.WEEKLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.MONTHLY.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.ONCE.ordinal()] = 5;
  }
}
