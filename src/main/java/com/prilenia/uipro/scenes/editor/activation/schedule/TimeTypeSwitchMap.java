package com.prilenia.uipro.scenes.editor.activation.schedule;

import com.prilenia.trigger.schedule.RepeatType;
import com.prilenia.trigger.schedule.TimeType;

public final class TimeTypeSwitchMap {
  /**
   * Every table here is indexed by enum ordinal and filled when the class loads. Any constant that
   * is never assigned keeps the default value 0.
   */
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType = new int[RepeatType.values().length];
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$RepeatType$;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType$;
  public static final int[] $SwitchMap$com$prilenia$trigger$schedule$TimeType$$;

  static {
    // DAILY gets no entry in this table, so its slot stays 0, and the numbers 1 to 4 cover the
    // other four constants.
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[RepeatType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[RepeatType.WEEKLY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[RepeatType.MONTHLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType[RepeatType.ONCE.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$ = new int[RepeatType.values().length];
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[RepeatType.INTERVAL.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[RepeatType.DAILY.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[RepeatType.WEEKLY.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[RepeatType.MONTHLY.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$RepeatType$[RepeatType.ONCE.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType = new int[TimeType.values().length];
    // Only SUNRISE and SUNSET are numbered in this table. Every other TimeType constant reads 0.
    $SwitchMap$com$prilenia$trigger$schedule$TimeType[TimeType.SUNRISE.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType[TimeType.SUNSET.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$ = new int[TimeType.values().length];
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.AT_TIME_OF_DAY.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.BEFORE_SUNRISE.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.AFTER_SUNRISE.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.BEFORE_SUNSET.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.AFTER_SUNSET.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.SUNRISE.ordinal()] = 6;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$[TimeType.SUNSET.ordinal()] = 7;
    // This table numbers the same seven constants in a different order, so a constant's number
    // differs between the two tables. For example, SUNRISE is 6 in the previous table and 1 here.
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$ = new int[TimeType.values().length];
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.SUNRISE.ordinal()] = 1;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.SUNSET.ordinal()] = 2;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.BEFORE_SUNRISE.ordinal()] = 3;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.BEFORE_SUNSET.ordinal()] = 4;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.AFTER_SUNRISE.ordinal()] = 5;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.AFTER_SUNSET.ordinal()] = 6;
    $SwitchMap$com$prilenia$trigger$schedule$TimeType$$[TimeType.AT_TIME_OF_DAY.ordinal()] = 7;
  }
}
