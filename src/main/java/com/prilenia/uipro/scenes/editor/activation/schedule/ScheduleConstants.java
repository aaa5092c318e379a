/*
 * Holds fixed minute bounds and a label pattern derived from them, exposed through two static
 * getters.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule;

import kotlin.ranges.IntRange;

public final class ScheduleConstants {
  private static final IntRange minuteRange = new IntRange(1, 1440);

  /**
   * Built once from the inclusive range ends, giving "%s 1 - 1440" with the %s placeholder still
   * to be filled.
   */
  private static final String timeFormat = "%s " + minuteRange.getFirst() + " - " + minuteRange.getLast();

  public static final String getTimeFormat() { return timeFormat; }

  public static final IntRange getMinuteRange() { return minuteRange; }
}
