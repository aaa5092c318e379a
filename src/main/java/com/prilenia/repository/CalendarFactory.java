package com.prilenia.repository;

import i.a.h0.c;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.c0.e.l_2;

/**
 * Builds a Calendar at the given instant in the unit's time zone. The timestamp is in epoch
 * milliseconds, so the zone changes only the field values, not the instant.
 */
final class CalendarFactory<T1, T2, R> implements c<Long, TimeZone, Calendar> {
    public static final CalendarFactory INSTANCE = new CalendarFactory();

    CalendarFactory() {
    }

    @Override
    public final Calendar apply(Long timestamp, TimeZone timeZone) {
        kotlin.c0.e.l_2.e(timestamp, "timestamp");
        kotlin.c0.e.l_2.e(timeZone, "timeZone");
        Calendar instance = Calendar.getInstance();
        l_2.d(instance, "this");
        instance.setTimeZone(timeZone);
        instance.setTimeInMillis(timestamp.longValue());
        return instance;
    }
}
