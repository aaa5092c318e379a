package com.prilenia.uipro.scenes.editor.activation.schedule;

import kotlin.f0.g_2;

public final class ScheduleConstants {
  private static final g_2 minuteRange = new g_2(1, 1440);

  /**
   * This is built once from minuteRange, which must stay declared above it. The leading %s is left
   * for the caller to fill.
   */
  private static final String timeFormat = "%s " + minuteRange.a() + " - " + minuteRange.b();

  public static final String getTimeFormat() { return timeFormat; }

  public static final g_2 getMinuteRange() { return minuteRange; }
}
