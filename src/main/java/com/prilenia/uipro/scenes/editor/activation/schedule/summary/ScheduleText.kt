/*
 * Turns a scene Timer into a one-line, localized summary of when it runs. buildName picks the
 * schedule type and hands the timer to one text builder per type; a null context or an unmatched
 * type gives an empty string. The daily and weekly builders share describeWithDayPeriod, which
 * combines the sun-event reading from getDayPeriod with the hour and minute from
 * getDayHourAndMinute. The interval builder splits interval into an amount and a trailing unit
 * character. The monthly and weekly builders read comma-separated day numbers through parseDays.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule.summary

import android.content.Context
import com.homeautomation.signature.R
import com.prilenia.scene.enums.DayMoment
import com.prilenia.scene.enums.IntervalUnit as IntervalType
import com.prilenia.scene.enums.ScheduleType
import com.prilenia.util2.DateFormats
import com.prilenia.util2.NumberUtils
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Timer.buildName(context: Context?): String {
    var result = ""
    // Without a context no string resources can be loaded, so the name stays empty.
    if (context == null) return result

    // Only the exact string "1,2,3,4,5,6,7" counts as daily whatever the stored type is, so any
    // spacing or other order falls through to getScheduleType.
    var scheduleType = if ("1,2,3,4,5,6,7" == daysOfWeek) {
        ScheduleType.DAILY
    } else {
        getScheduleType()
    }

    // A null type leaves the result empty, and so does the else branch for any other ScheduleType
    // value.
    scheduleType?.let { type ->
        result = when (type) {
            ScheduleType.INTERVAL -> intervalText(this, context)
            ScheduleType.DAILY -> dailyText(this, context)
            ScheduleType.WEEKLY -> weeklyText(this, context)
            ScheduleType.MONTHLY -> monthlyText(this, context)
            ScheduleType.ONCE -> onceText(this, context)
            else -> result
        }
    }

    return result
}

private fun dailyText(timer: Timer, context: Context): String {
    val onText = context.getString(R.string.ui7_create_scene_schedule_every_day_at)
    val everyDayText = context.getString(R.string.ui7_create_scene_schedule_every_day)
    return describeWithDayPeriod(timer, context, onText, everyDayText)
}

fun Timer.getDayHourAndMinute(defaultHour: Int = 0, defaultMinute: Int = 0): Pair<Int, Int> {
    var hour = defaultHour
    var minute = defaultMinute

    // Time strings of two characters or fewer keep the defaults. In longer ones each colon part
    // keeps only digits and dots, so "-01:30:00R" gives hour 1 and minute 30. A part such as "1.5"
    // fails toIntOrNull and leaves its default in place.
    this.time?.let { time ->
        if (time.length > 2) {
            val timeArray = time.split(":").map { it.replace("[^\\d.]".toRegex(), "") }
            timeArray.getOrNull(0)?.toIntOrNull()?.let { hour = it }
            timeArray.getOrNull(1)?.toIntOrNull()?.let { minute = it }
        }
    }

    return Pair(hour, minute)
}

// "+"/"-" mark an offset after/before the sun event, "R" means sunrise and "T" sunset.
fun Timer.getDayPeriod(): DayMoment {
    val time = this.time
    return when {
        // "+" is tested before "-", so a string holding both signs counts as an offset after the
        // sun event.
        time.isNullOrEmpty() -> DayMoment.AT_TIME_OF_DAY
        time.contains("+") -> when {
            time.endsWith("R") -> DayMoment.AFTER_SUNRISE
            time.endsWith("T") -> DayMoment.AFTER_SUNSET
            else -> DayMoment.AT_TIME_OF_DAY
        }
        time.contains("-") -> when {
            time.endsWith("R") -> DayMoment.BEFORE_SUNRISE
            time.endsWith("T") -> DayMoment.BEFORE_SUNSET
            else -> DayMoment.AT_TIME_OF_DAY
        }
        time.endsWith("R") -> DayMoment.SUNRISE
        time.endsWith("T") -> DayMoment.SUNSET
        else -> DayMoment.AT_TIME_OF_DAY
    }
}

private fun describeWithDayPeriod(timer: Timer, context: Context, onText: String, everyDayText: String): String {
    var dayPeriod = timer.getDayPeriod()
    val dayHourAndMinute = timer.getDayHourAndMinute()
    val hour = dayHourAndMinute.first
    val minute = dayHourAndMinute.second
    // A parsed 00:00, or a time that can't be parsed, counts as no offset.
    val hasSpecificTime = hour > 0 || minute > 0

    // An offset of zero is shown as the plain sun event.
    dayPeriod = when (dayPeriod) {
        DayMoment.BEFORE_SUNRISE, DayMoment.AFTER_SUNRISE -> {
            if (hasSpecificTime) dayPeriod else DayMoment.SUNRISE
        }
        DayMoment.BEFORE_SUNSET, DayMoment.AFTER_SUNSET -> {
            if (hasSpecificTime) dayPeriod else DayMoment.SUNSET
        }
        else -> dayPeriod
    }

    val label = context.getString(dayPeriod.labelResId)

    // A fixed time gives, for example, "<onText> 07:05". Offsets are not padded, so "-01:30:00R"
    // gives "<everyDayText> 1h30m <before-sunrise label>".
    return when (dayPeriod) {
        DayMoment.AT_TIME_OF_DAY -> "$onText ${formatTime(hour, minute)}"
        DayMoment.SUNRISE, DayMoment.SUNSET -> "$onText $label"
        else -> "$everyDayText ${hour}h${minute}m $label"
    }
}

private fun formatTime(hour: Int, minute: Int): String {
    return "${hour.pad()}:${minute.pad()}"
}

private fun formatTimeOfDay(timer: Timer): String {
    val hourAndMinutes = timer.getDayHourAndMinute()
    return formatTime(hourAndMinutes.first, hourAndMinutes.second)
}

private fun intervalText(timer: Timer, context: Context): String {
    // A missing or unrecognized suffix falls back to minutes.
    val intervalUnit = timer.getIntervalType(IntervalType.MINUTES)
    val amount = timer.getIntervalValue()

    val everyText = context.getString(R.string.ui7_create_scene_schedule_interval_every)
    val unitLabel = context.getString(intervalUnit.labelResId)

    return "$everyText $amount $unitLabel"
}

// The last character of the interval holds its unit.
fun Timer.getIntervalType(defaultIntervalType: IntervalType): IntervalType {
    // A null or empty interval gives the default.
    return IntervalType.fromSuffix(interval?.lastOrNull()?.toString()) ?: defaultIntervalType
}

fun Timer.getIntervalValue(): String {
    return this.interval?.let { interval ->
        if (interval.isNotEmpty()) {
            // This drops the final unit character, so "15m" gives "15" and a one-character
            // interval gives an empty amount.
            interval.substring(0, interval.length - 1).trim()
        } else {
            ""
        }
    } ?: ""
}

private fun monthlyText(timer: Timer, context: Context): String {
    val onText = context.getString(R.string.ui7_create_scene_schedule_on_the)
    val theText = context.getString(R.string.ui7_create_scene_schedule_day_of_month)
    val atText = context.getString(R.string.ui7_create_scene_schedule_interval_at)

    // Month days appear as plain numbers, for example "1, 15", with no ordinal suffix.
    val days = timer.parseDays(timer.daysOfMonth)
        .joinToString(", ")

    val timeOfDay = formatTimeOfDay(timer)

    return "$onText $days $theText $atText $timeOfDay"
}

private fun onceText(timer: Timer, context: Context): String {
    val onText = context.getString(R.string.ui7_create_scene_schedule_on_the)
    val atText = context.getString(R.string.ui7_create_scene_schedule_interval_at)

    val absoluteDate = timer.absoluteTime
    // A missing or unparsable absoluteTime shows the current date and time instead of failing.
    val scheduledDate = if (absoluteDate.isNullOrEmpty()) {
        Date()
    } else try {
        DateFormats.dateTimeMinutes.parse(timer.absoluteTime ?: "")
    } catch (e: ParseException) {
        Date()
    }

    // The date pattern uses a fixed month/day/year order, while "hh:mm aa" gives 12-hour time with
    // an AM/PM marker in the default locale.
    val dateLabel = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault()).format(scheduledDate)
    val timeLabel = SimpleDateFormat("hh:mm aa", Locale.getDefault()).format(scheduledDate)

    return "$onText $dateLabel $atText $timeLabel"
}

private fun Int.pad(): String {
    return toString().padStart(2, '0')
}

fun Timer.getScheduleType(): ScheduleType? {
    val allScheduleTypes = ScheduleType.values()
    for (type in allScheduleTypes) {
        val id = type.id
        // The first enum whose id equals the timer's type wins, and a null type never matches.
        if (this.type?.let { id == it } == true) {
            return type
        }
    }

    return null
}

private fun weeklyText(timer: Timer, context: Context): String {
    val everyText = context.getString(R.string.ui7_create_scene_schedule_interval_every)
    val atText = context.getString(R.string.ui7_create_scene_schedule_interval_at)

    val days = timer.parseDays(timer.daysOfWeek)
        .joinToString(", ") { context.getString(Weekday.fromDayNumber(it).longNameRes) }

    // onText serves fixed times and plain sun events, as in "Every Monday, Friday at 08:00", while
    // dayText is used with offsets.
    val onText = "$everyText $days $atText"
    val dayText = "$everyText $days"

    return describeWithDayPeriod(timer, context, onText, dayText)
}

fun Timer.parseDays(value: String?): List<Int> {
    // Entries equal to -1, the fallback passed to parseInt, are dropped, so "1, x,3" gives [1, 3]
    // if "x" does not parse, and a null value gives an empty list.
    return value?.split(",")
        ?.map { day -> day.trim() }
        ?.map { NumberUtils.parseInt(it, -1) }
        ?.filterNot { it == -1 } ?: emptyList()
}
