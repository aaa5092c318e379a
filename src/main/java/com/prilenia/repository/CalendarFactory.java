/*
 * Combines a millisecond timestamp and a time zone into a Calendar, serving as the zip function
 * behind getServerTime.
 */
package com.prilenia.repository;

import io.reactivex.functions.BiFunction;

import java.util.Calendar;
import java.util.TimeZone;

import kotlin.jvm.internal.Intrinsics;

final class CalendarFactory<T1, T2, R> implements BiFunction<Long, TimeZone, Calendar> {
    public static final CalendarFactory INSTANCE = new CalendarFactory();

    CalendarFactory() {
    }

    @Override
    public final Calendar apply(Long timestamp, TimeZone timeZone) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timestamp, "timestamp");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeZone, "timeZone");
        // A new Calendar is created on every call, so emitted values never share one instance.
        Calendar instance = Calendar.getInstance();
        Intrinsics.checkNotNullExpressionValue(instance, "this");
        instance.setTimeZone(timeZone);
        // Example: 3600000 with a zone at UTC+2 reads hour 3, because one hour after the epoch in
        // UTC is shown two hours later.
        instance.setTimeInMillis(timestamp.longValue());
        return instance;
    }
}
