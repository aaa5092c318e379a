/*
 * Converts scene schedule data between timers or triggers and lists of named SceneField values.
 * Date and time strings go through three shared SimpleDateFormat instances that use the default
 * locale. toSceneFields splits a date-time string into time, day, month and year fields, and
 * toDateTimeString rebuilds such a string from fields, filling any gaps from the current calendar.
 * The other methods find a field by a name that an args object supplies and render days, weekdays
 * or a sun-relative offset as text, or build day lists from a Timer. Checked parse errors escape
 * unchecked through sneakyThrow.
 */
package com.prilenia.ui8.mvvm.data.data_source.source.remote.mappers.scene;

import com.prilenia.scene.enums.ScheduleType;
import com.lordemex.data.ezlo.hub.nma.models.request.pojo.scenes.HubScenesArgs;
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer;
import com.lordemex.data.service.mios.models.controller.userdata.http.staticdata.events.SceneField;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class TimeMapping {
    public static final Companion COMPANION;
    private static final SimpleDateFormat DATE_TIME_FORMAT;
    private static final SimpleDateFormat DATE_TIME_SECONDS_FORMAT;
    /**
     * Fallback for toDateTimeString when no time field is found or its value is null, which makes
     * the result midnight of the chosen day.
     */
    private static final String DEFAULT_TIME = "00:00";
    private static final SimpleDateFormat TIME_FORMAT;

    /**
     * These are the values a sun-state field may hold; toSunTime compares against exactly these
     * three and throws on anything else.
     */
    private static final String INTIME;
    private static final String BEFORE;
    private static final String AFTER;

    static {
        COMPANION = new Companion(null);
        // All three patterns use the 24-hour HH and the default locale. The minute pattern is the
        // input format for both parse calls, and the seconds pattern is used only to format
        // output.
        DATE_TIME_SECONDS_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        TIME_FORMAT = new SimpleDateFormat("HH:mm", Locale.getDefault());
        INTIME = "intime";
        BEFORE = "before";
        AFTER = "after";
    }

    public static final String getAfter() {
        return AFTER;
    }

    public static final String getBefore() {
        return BEFORE;
    }

    public static final String getIntime() {
        return INTIME;
    }

    public final String daysValue(List<SceneField> timeFields, HubScenesArgs.BaseDateTime args) {
        SceneField sceneField;
        Object value = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
        // With no days key there is nothing to look up, so null is returned even if timeFields
        // holds a days field.
        if (args.getDays() == null) {
            return null;
        }
        if (timeFields != null) {
            Iterator<SceneField> it = timeFields.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sceneField = null;
                    break;
                }
                SceneField next = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(next.getName(), args.getDays())) {
                    sceneField = next;
                    break;
                }
            }
            if (sceneField != null) {
                value = sceneField.getValue();
            }
        }
        // The value found must be an int array: {1, 15} gives "1,15", with no truncation because
        // the limit argument is -1. A null list or no matching name gives null.
        int[] values = (int[]) value;
        return values != null ? kotlin.collections.ArraysKt.joinToString(values, ",", "", "", -1, "...", null) : null;
    }

    public final List<SceneField> toSceneFields(String dateString) {
        try {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateString, "dateString");
            // Input must match yyyy-MM-dd HH:mm, or the ParseException is rethrown unchecked. The
            // calendar reads the parsed instant in the default time zone, the same zone the
            // formats use.
            Date string24 = DATE_TIME_FORMAT.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(string24);
            // Fields 5, 2 and 1 are Calendar DAY_OF_MONTH, MONTH and YEAR. MONTH is zero-based, so
            // an input month of 03 reads as 2 and becomes 3 after the +1.
            return kotlin.collections.CollectionsKt.listOf(new SceneField("time", null, "24_hours_time", TIME_FORMAT.format(string24), false, null, null), new SceneField("day", null, "int", Integer.valueOf(calendar.get(5)), false, null, null), new SceneField("month", null, "int", Integer.valueOf(calendar.get(2) + 1), false, null, null), new SceneField("year", null, "int", Integer.valueOf(calendar.get(1)), false, null, null));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Appends year, month, day and time in that order, each from the first field whose name
     * matches the key in args; a matching field with a null value falls back exactly as if no
     * field had matched.
     */
    public final String toDateTimeString(List<SceneField> triggerWhen, HubScenesArgs.isOnce args) {
        try {
            SceneField sceneField;
            Object value;
            SceneField sceneField2;
            Object value2;
            SceneField sceneField3;
            Object value3;
            SceneField sceneField4;
            Object value4;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triggerWhen, "triggerWhen");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
            StringBuilder time = new StringBuilder();
            // The current date supplies any missing year, month or day, so fields that hold only a
            // time produce today's date at that time.
            Calendar instance = Calendar.getInstance();
            Iterator<SceneField> it = triggerWhen.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sceneField = null;
                    break;
                }
                sceneField = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(sceneField.getName(), args.getYear())) {
                    break;
                }
            }
            if (sceneField == null || (value = sceneField.getValue()) == null) {
                value = Integer.valueOf(instance.get(1));
            }
            time.append(value).append("-");
            Iterator<SceneField> it2 = triggerWhen.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    sceneField2 = null;
                    break;
                }
                sceneField2 = it2.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(sceneField2.getName(), args.getMonth())) {
                    break;
                }
            }
            if (sceneField2 == null || (value2 = sceneField2.getValue()) == null) {
                // Calendar months are zero-based
                value2 = Integer.valueOf(instance.get(2) + 1);
            }
            time.append(value2).append("-");
            Iterator<SceneField> it3 = triggerWhen.iterator();
            while (true) {
                if (!it3.hasNext()) {
                    sceneField3 = null;
                    break;
                }
                sceneField3 = it3.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(sceneField3.getName(), args.getDay())) {
                    break;
                }
            }
            if (sceneField3 == null || (value3 = sceneField3.getValue()) == null) {
                value3 = Integer.valueOf(instance.get(5));
            }
            time.append(value3).append(" ");
            Iterator<SceneField> it4 = triggerWhen.iterator();
            while (true) {
                if (!it4.hasNext()) {
                    sceneField4 = null;
                    break;
                }
                sceneField4 = it4.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(sceneField4.getName(), args.getTime())) {
                    break;
                }
            }
            if (sceneField4 == null || (value4 = sceneField4.getValue()) == null) {
                value4 = DEFAULT_TIME;
            }
            time.append(value4);

            // Values are joined without padding, so month 3, day 9 and time 7:05 give a string
            // ending -3-9 7:05. Parsing accepts that, and formatting with seconds turns it into
            // -03-09 07:05:00. Because parsing is lenient by default, a day of 32 rolls into the
            // next month, while a non-numeric piece makes parse throw.
            Date parse = DATE_TIME_FORMAT.parse(time.toString());
            String format = DATE_TIME_SECONDS_FORMAT.format(parse);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "dateTimeSecondsFormat.format(time)");
            return format;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Keeps only the numeric parts, without leading zeros: "07:05" becomes "7:5", "12:xx:30"
     * becomes "12:30", and an empty string gives "".
     */
    public final String normalizeTime(String nma24TimeFormat) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nma24TimeFormat, "nma24TimeFormat");
        Iterable<String> parts = kotlin.text.StringsKt.split(nma24TimeFormat, new String[]{":"}, false, 0);
        Collection<Integer> numbers = new ArrayList<>();
        for (String part : parts) {
            Integer number = kotlin.text.StringsKt.toIntOrNull(part);
            if (number != null) {
                numbers.add(number);
            }
        }
        String joined = kotlin.collections.CollectionsKt.joinToString(numbers, ":", "", "", -1, "...", null);
        return joined != null ? joined : "";
    }

    /**
     * The sun-state field value chooses the sign, the time field supplies the offset, and the
     * sunstate key itself chooses R or T.
     */
    public final String toSunTime(List<SceneField> timeFields, HubScenesArgs.IsSunState args) throws IllegalStateException {
        SceneField sceneField;
        SceneField sceneField2;
        Object value = null;
        Object value2 = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
        if (timeFields != null) {
            Iterator<SceneField> it = timeFields.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sceneField2 = null;
                    break;
                }
                SceneField next = it.next();
                // The sunstate key from args serves both as the field name looked up here and,
                // further down, as the value compared with sunrise.
                if (kotlin.jvm.internal.Intrinsics.areEqual(next.getName(), args.getSunstate())) {
                    sceneField2 = next;
                    break;
                }
            }
            if (sceneField2 != null) {
                value2 = sceneField2.getValue();
            }
        }
        if (timeFields != null) {
            Iterator<SceneField> it2 = timeFields.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    sceneField = null;
                    break;
                }
                sceneField = it2.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(sceneField.getName(), args.getTime())) {
                    break;
                }
            }
            if (sceneField != null) {
                value = sceneField.getValue();
            }
        }
        String time = (String) value;
        // "R" marks sunrise, "T" sunset
        String suntime = "T";
        // Any sunstate other than exactly sunrise, including null, gives T.
        if (kotlin.jvm.internal.Intrinsics.areEqual(args.getSunstate(), "sunrise")) {
            suntime = "R";
        }
        // Example: sunstate sunrise, state value before and time 01:30 give -01:30:00R. A value of
        // intime ignores the time field and gives 00:00R or 00:00T. A missing or unknown state
        // value, including the case of a null timeFields list, throws IllegalStateException.
        if (kotlin.jvm.internal.Intrinsics.areEqual(value2, INTIME)) {
            time = "00:00" + suntime;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(value2, BEFORE)) {
            time = "-" + time + ":00" + suntime;
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(value2, AFTER)) {
            time = "+" + time + ":00" + suntime;
        } else {
            throw new IllegalStateException("sun const changed");
        }
        return time;
    }

    /**
     * Adds a weekdays int_array field for the WEEKLY type and a days int_array field for the
     * MONTHLY type; a type matching neither id, or a null type, gives an empty list.
     */
    public final List<SceneField> toTimeFields(Timer timeTrigger) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeTrigger, "timeTrigger");
        LinkedList<SceneField> linkedList = new LinkedList<>();
        // The Integer type is compared by value with the boxed enum id, so a null type matches no
        // branch.
        if (kotlin.jvm.internal.Intrinsics.areEqual(timeTrigger.getType(), Integer.valueOf(ScheduleType.WEEKLY.getId()))) {
            String daysOfWeek = timeTrigger.getDaysOfWeek();
            Object weekdays;
            if (daysOfWeek != null) {
                // Parts are parsed strictly: "1,3,5" gives [1, 3, 5], but an empty string, a blank
                // part or spaces as in "1, 3" make Integer.parseInt throw NumberFormatException.
                Iterable<String> parts = kotlin.text.StringsKt.split(daysOfWeek, new String[]{","}, false, 0);
                // The capacity is the number of parts when split returns a collection and 10
                // otherwise; it only sizes the list.
                Collection<Integer> numbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : parts) {
                    numbers.add(Integer.parseInt(part));
                }
                weekdays = numbers;
            } else {
                // With no days string the field still gets added, with an empty list of numbers.
                weekdays = new ArrayList<Integer>();
            }
            linkedList.add(new SceneField("weekdays", null, "int_array", weekdays, false, null, null));
        }
        if (kotlin.jvm.internal.Intrinsics.areEqual(timeTrigger.getType(), Integer.valueOf(ScheduleType.MONTHLY.getId()))) {
            String daysOfMonth = timeTrigger.getDaysOfMonth();
            Object days;
            if (daysOfMonth != null) {
                // Parsed the same way as the weekly list, so "1,15" gives [1, 15] under the name
                // days.
                Iterable<String> parts = kotlin.text.StringsKt.split(daysOfMonth, new String[]{","}, false, 0);
                Collection<Integer> numbers = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(parts, 10));
                for (String part : parts) {
                    numbers.add(Integer.parseInt(part));
                }
                days = numbers;
            } else {
                days = new ArrayList<Integer>();
            }
            linkedList.add(new SceneField("days", null, "int_array", days, false, null, null));
        }
        return linkedList;
    }

    public final String weekdaysValue(List<SceneField> timeFields, HubScenesArgs.BaseDateTime args) {
        SceneField sceneField;
        Object value = null;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(args, "args");
        // With no weekdays key the result depends only on the days key, and the fields are never
        // read.
        if (args.getWeekdays() == null) {
            // Without weekdays and days the scene runs every day
            if (args.getDays() == null) {
                return "1,2,3,4,5,6,7";
            }
            // With only a days key set there is no weekday string, so null is returned.
            return null;
        }
        if (timeFields != null) {
            Iterator<SceneField> it = timeFields.iterator();
            while (true) {
                if (!it.hasNext()) {
                    sceneField = null;
                    break;
                }
                SceneField next = it.next();
                if (kotlin.jvm.internal.Intrinsics.areEqual(next.getName(), args.getWeekdays())) {
                    sceneField = next;
                    break;
                }
            }
            if (sceneField != null) {
                value = sceneField.getValue();
            }
        }
        // Uses the same lookup and int-array join as daysValue; a weekdays key with no matching
        // field, or a null list, gives null.
        int[] values = (int[]) value;
        return values != null ? kotlin.collections.ArraysKt.joinToString(values, ",", "", "", -1, "...", null) : null;
    }

    // Rethrows checked exceptions such as ParseException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the unchecked cast rethrows the
        // original exception unchanged; the return type exists only so that callers can write
        // throw.
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final String getAfter() {
            return TimeMapping.getAfter();
        }

        public final String getBefore() {
            return TimeMapping.getBefore();
        }

        public final String getIntime() {
            return TimeMapping.getIntime();
        }
    }
}
