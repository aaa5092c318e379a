/*
 * Holds five lookup tables that turn an enum constant's ordinal into a small case number: two
 * keyed by ScheduleType and three keyed by DayMoment. All five are filled once in the static
 * block. Each table has its own numbering, so the same constant can map to different numbers in
 * different tables. Any entry that is never assigned stays 0.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import com.prilenia.scene.enums.ScheduleType;
import com.prilenia.scene.enums.DayMoment;

public final class TimeTypeSwitchMap {
  /**
   * Only this table is created at its declaration; the other four are allocated inside the static
   * block just before they are filled.
   */
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType = new int[ScheduleType.values().length];
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType$;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType$;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType$$;

  static {
    // This table skips DAILY, so DAILY reads 0 here; INTERVAL is 1, WEEKLY 2, MONTHLY 3 and ONCE
    // 4.
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.WEEKLY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.MONTHLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[ScheduleType.ONCE.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$ = new int[ScheduleType.values().length];
    // Unlike the table above, this one numbers all five repeat types, with DAILY at 2 and WEEKLY
    // moved to 3.
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.DAILY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.WEEKLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.MONTHLY.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[ScheduleType.ONCE.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType = new int[DayMoment.values().length];
    // Only SUNRISE (1) and SUNSET (2) are numbered here; any other DayMoment reads 0.
    $SwitchMap$com$prilenia$trigger$schedule$TimeType[DayMoment.SUNRISE.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType[DayMoment.SUNSET.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$ = new int[DayMoment.values().length];
    // Numbers seven DayMoment constants from 1 to 7, from AT_TIME_OF_DAY to SUNSET; for example,
    // DayMoment.SUNSET.ordinal() yields 7 here but 2 in the table above.
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.AT_TIME_OF_DAY.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.BEFORE_SUNRISE.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.AFTER_SUNRISE.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.BEFORE_SUNSET.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.AFTER_SUNSET.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.SUNRISE.ordinal()] = 6;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[DayMoment.SUNSET.ordinal()] = 7;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$ = new int[DayMoment.values().length];
    // Numbers the same seven constants in another order: SUNRISE 1, SUNSET 2, the two BEFORE
    // constants 3 and 4, the two AFTER constants 5 and 6, and AT_TIME_OF_DAY last at 7.
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.SUNRISE.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.SUNSET.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.BEFORE_SUNRISE.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.BEFORE_SUNSET.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.AFTER_SUNRISE.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.AFTER_SUNSET.ordinal()] = 6;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[DayMoment.AT_TIME_OF_DAY.ordinal()] = 7;
  }
}
