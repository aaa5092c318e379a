/*
 * Backs an editor for a scheduled scene trigger: it loads an existing or new Timer into observable
 * fields, lets the view change the schedule type, interval, days, a time relative to sunrise or
 * sunset, or a one-off date and time, and after each change rebuilds a fresh Timer. Each setter
 * stores its value first and then calls rebuildResultTimer, which reads those values back. The
 * controller clock, fetched from the server at construction, supplies the time zone and the "now"
 * used to reject past one-off times. validate checks the last rebuilt Timer and either emits it or
 * shows a message.
 */
package com.prilenia.uipro.scenes.editor.activation.schedule

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import com.homeautomation.signature.R
import com.prilenia.viewmodel.DoorbellViewModel
import com.prilenia.base.view.utils.livedata.SingleLiveEvent
import com.prilenia.scene.enums.DayMoment
import com.prilenia.scene.enums.IntervalUnit
import com.prilenia.scene.enums.ScheduleType
import com.prilenia.ui8.bundle.ControllerChecks
import com.prilenia.uipro.scenes.details.data.TimerTriggerData
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.buildName
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.getDayHourAndMinute
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.getDayPeriod
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.getIntervalType
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.getIntervalValue
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.getScheduleType
import com.prilenia.uipro.scenes.editor.activation.schedule.summary.parseDays
import com.prilenia.uipro.scenes.editor.activation.schedule.types.widgets.ValidatedTimePickerDialog.TimePickerData
import com.prilenia.util2.DateFormats
import com.prilenia.util2.NumberUtils
import com.lordemex.data.service.mios.models.controller.userdata.http.scene.Timer
import com.lordemex.domain.repositories.base.UnitRepository
import com.lordemex.domain.util.applyDefaultSchedulersSingle
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Holds two separate time selections: hour and minute for daily, weekly and monthly triggers, and
 * selectedHour, selectedMinute and selectedAbsoluteTimeCalendar for a one-off trigger.
 */
class ScheduleTriggerViewModel(
    application: Application,
    private val unitRepository: UnitRepository
) : DoorbellViewModel(application) {

    companion object {
        private val DEFAULT_UNIT = IntervalUnit.MINUTES

        private const val DEFAULT_HOUR = 0
        private const val DEFAULT_MINUTE = 0
    }

    /**
     * Assigned once in initialize; the isInitialized check there keeps a second call from
     * reloading the fields.
     */
    private lateinit var timer: Timer
    private var timeReference = DayMoment.AT_TIME_OF_DAY
    private var hour: Int = DEFAULT_HOUR
    private var minute: Int = DEFAULT_MINUTE

    // absolute time
    private var selectedHour = DEFAULT_HOUR
    private var selectedMinute = DEFAULT_MINUTE
    /**
     * Holds the device's current time until the server time arrives, and is then replaced by the
     * calendar the server returns, time zone included.
     */
    private var controllerTimeCalendar = Calendar.getInstance()
    private val selectedAbsoluteTimeCalendar = Calendar.getInstance()
    private val absoluteTimeFormat =
        SimpleDateFormat(getAppString(R.string.ui7_simple_date_format), Locale.getDefault())
    private val absoluteTimeZoneFormat = DateFormats.time12Hour

    /**
     * Never written in this class.
     */
    val closeEvent = SingleLiveEvent<Boolean>()
    /**
     * First is the previous schedule type and second is the current one; rebuildResultTimer and
     * validate read only the second.
     */
    val intervalSelection = MutableLiveData<Pair<ScheduleType?, ScheduleType>>()
    val validTimerEvent = SingleLiveEvent<Timer>()
    val intervalValue = MutableLiveData<String>()
    val selectedUnit = MutableLiveData<String>()
    val unitNames = MutableLiveData<List<String>>()
    /**
     * Built in DayMoment ordinal order, so a position in this list is the same index that
     * timeReferenceIndex holds and setTimeReference takes.
     */
    val timeReferenceNames = DayMoment.values().map { dayMoment ->
        getAppString(dayMoment.labelResId)
    }
    val timeReferenceIndex = ObservableInt()
    val dayTime = MutableLiveData<String>()
    val daysOfWeek = MutableLiveData<List<Int>>()
    val daysOfMonth = MutableLiveData<List<Int>>()
    val absoluteTimeText = MutableLiveData<String>()
    val absoluteTimeZoneText = MutableLiveData<String>()
    val absoluteTime = MutableLiveData<Pair<Calendar, Long>>()
    val errorEvent = MutableLiveData<TimePickerData>()
    val pickerEvent = MutableLiveData<TimePickerData>()
    private val resultTimer = MutableLiveData<Timer>()

    init {
        observeControllerTime()
    }

    fun initialize(timerOrNull: TimerTriggerData?) {
        if (!this::timer.isInitialized) {
            timer = timerOrNull?.timer ?: Timer()

            // A timer with no recognisable schedule type opens as an interval trigger.
            val scheduleType = timer.getScheduleType() ?: ScheduleType.INTERVAL
            // setScheduleType must run last: until intervalSelection has a value, the rebuilds
            // triggered by these loaders (for example setDayTime inside loadTimeOfDay) return at
            // once, so one full Timer is built only after every field is loaded.
            loadInterval()
            loadTimerState()
            loadDaysOfWeek()
            loadDaysOfMonth()
            loadAbsoluteTime()
            setScheduleType(scheduleType)
        }
    }

    /**
     * Loads absolute time from the timer, or reset to controller time if the default value to be parsed is invalid.
     */
    private fun loadAbsoluteTime() {
        // A missing absolute time becomes an empty string, which fails to parse and so falls back
        // to the controller's current time.
        val timeStr = timer.absoluteTime ?: ""
        val date = try {
            DateFormats.dateTimeMinutes.parse(timeStr) ?: controllerTimeCalendar.time
        } catch (e: ParseException) {
            controllerTimeCalendar.time
        }

        selectedAbsoluteTimeCalendar.run {
            time = date
            // Giving the selection the controller's zone makes the hour and minute read below, and
            // the text shown, match the controller's wall clock and not the phone's.
            timeZone = controllerTimeCalendar.timeZone

            selectedHour = get(Calendar.HOUR_OF_DAY)
            selectedMinute = get(Calendar.MINUTE)
        }

        // Called again from observeControllerTime once the server time arrives, so the texts move
        // into the controller's zone.
        updateAbsoluteTimeTexts()
    }

    /**
     * The time reference is loaded first because loadTimeOfDay decides from it whether to read an
     * hour and minute from the timer.
     */
    private fun loadTimerState() {
        loadTimeReference()
        updateDayTimeText()
        loadTimeOfDay()
    }

    private fun loadTimeReference() {
        timeReference = timer.getDayPeriod()
        timeReferenceIndex.set(timeReference.ordinal)
    }

    /**
     * Loads hour and minute based on the current [timeReference].
     */
    private fun loadTimeOfDay() {
        // Reset first so a sunrise or sunset reference, which has no offset, keeps 0:00.
        hour = DEFAULT_HOUR
        minute = DEFAULT_MINUTE
        when (timeReference) {
            DayMoment.SUNRISE, DayMoment.SUNSET -> Unit
            else -> {
                // For every other reference the stored hour and minute are read, falling back to
                // 0:00, and pushed through setDayTime, which also refreshes the dayTime text.
                val (h, m) = timer.getDayHourAndMinute(DEFAULT_HOUR, DEFAULT_MINUTE)
                hour = h
                minute = m
                setDayTime(hour, minute)
            }
        }
    }

    private fun loadInterval() {
        // Labels follow IntervalUnit order; buildIntervalString later maps the selected label back
        // to its unit by matching this text.
        val unitLabels = IntervalUnit.values().map { intervalUnit -> getAppString(intervalUnit.labelResId) }
        val interval = timer.getIntervalValue()
        val unit = timer.getIntervalType(DEFAULT_UNIT)

        unitNames.setValue(unitLabels)
        selectedUnit.setValue(getAppString(unit.labelResId))
        intervalValue.setValue(interval)
    }

    private fun loadDaysOfMonth() {
        daysOfMonth.setValue(timer.parseDays(timer.daysOfMonth))
    }

    /**
     * A stored list equal to the full seven-value string used for DAILY timers is shown as no
     * selected weekdays; any other list is parsed into day numbers.
     */
    private fun loadDaysOfWeek() {
        daysOfWeek.setValue(
            if (timer.daysOfWeek != "1,2,3,4,5,6,7")
                timer.parseDays(timer.daysOfWeek)
            else
                emptyList()
        )
    }

    private fun updateDayTimeText() {
        // Sunrise and sunset get an empty text because they carry no offset; buildDayTimeString
        // sends fixed strings for them.
        val dayTimeText = when (timeReference) {
            DayMoment.AT_TIME_OF_DAY -> {
                formatTime(hour, minute, amPm = true)
            }
            DayMoment.BEFORE_SUNRISE,
            DayMoment.BEFORE_SUNSET,
            DayMoment.AFTER_SUNRISE,
            DayMoment.AFTER_SUNSET -> formatTime(hour, minute, amPm = false)
            DayMoment.SUNRISE, DayMoment.SUNSET -> ""
        }
        dayTime.setValue(dayTimeText)
    }

    private fun formatTime(hour: Int, minute: Int, amPm: Boolean): String {
        val pickerTime = Calendar.getInstance()
        pickerTime.set(Calendar.HOUR_OF_DAY, hour)
        pickerTime.set(Calendar.MINUTE, minute)
        val dateFormat = getTimeFormat(amPm)
        return dateFormat.format(pickerTime.time)
    }

    /**
     * true selects time24HourShort and false selects time24Hour; buildDayTimeString relies on the
     * same pair when it reparses the AT_TIME_OF_DAY text.
     */
    private fun getTimeFormat(amPm: Boolean): SimpleDateFormat {
        return if (amPm) DateFormats.time24HourShort else DateFormats.time24Hour
    }

    /**
     * Uses the server time to set the controller time.
     */
    private fun observeControllerTime() {
        // The error callback is null, so if the server time request fails, the device time set at
        // construction stays in use.
        safeSubscribe(unitRepository.getServerTime().applyDefaultSchedulersSingle(), {
            controllerTimeCalendar = it
            // Both display formats take the controller's zone so later texts show controller time.
            absoluteTimeFormat.timeZone = it.timeZone
            absoluteTimeZoneFormat.timeZone = it.timeZone
            loadAbsoluteTime()
        }, null)
    }

    private fun updateAbsoluteTimeTexts() {
        absoluteTimeText.setValue(absoluteTimeFormat.format(selectedAbsoluteTimeCalendar.time))
        absoluteTimeZoneText.setValue(absoluteTimeZoneFormat.format(selectedAbsoluteTimeCalendar.time))
    }

    /**
     * Updates the absolute time based on the time in the [controllerTimeCalendar]
     */
    fun updateAbsoluteTime() {
        // Posts the selected calendar itself, not a copy, with the controller's current time in
        // epoch milliseconds.
        postAbsoluteTime(Pair(selectedAbsoluteTimeCalendar, controllerTimeCalendar.time.time))
    }

    /**
     * Sets the date of the selected absolute time.
     *
     * If the selected date is before today on the controller, today's date is used instead.
     *
     * @param year selected year.
     * @param month selected month.
     * @param day selected day.
     */
    fun setAbsoluteDate(year: Int, month: Int, day: Int) {
        // Built from the device's current moment with only the date replaced, so it keeps the
        // present time of day.
        val selectedDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, day)
        }
        // Midnight at the start of the controller's current day, read in the controller's zone.
        val todayDate = Calendar.getInstance().apply {
            time = controllerTimeCalendar.time
            timeZone = controllerTimeCalendar.timeZone
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        selectedAbsoluteTimeCalendar.run {
            // A date before the controller's today is raised to today. Example: the controller is
            // on the 10th and the user picks the 9th, so the 10th is stored; picking the 10th
            // itself is kept, because that value is later than midnight.
            if (todayDate.after(selectedDate)) {
                set(Calendar.YEAR, todayDate.get(Calendar.YEAR))
                set(Calendar.MONTH, todayDate.get(Calendar.MONTH))
                set(Calendar.DAY_OF_MONTH, todayDate.get(Calendar.DAY_OF_MONTH))
            } else {
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month)
                set(Calendar.DAY_OF_MONTH, day)
            }
        }
        // Rebuild timer
        rebuildResultTimer()
        // Note that the timer is rebuilt before the texts refresh; both read the same updated
        // calendar.
        updateAbsoluteTimeTexts()
    }

    /**
     * Emits the time picker data with the past date error message.
     *
     * If the selected date is today on the controller, the controller's current hour and minute are passed along.
     */
    fun emitPastDateError() {
        // Compares the calendar fields of each calendar in its own zone; both use the controller's
        // zone once the server time has loaded.
        val isToday = controllerTimeCalendar.run {
            get(Calendar.YEAR) == selectedAbsoluteTimeCalendar.get(Calendar.YEAR) &&
                    get(Calendar.MONTH) == selectedAbsoluteTimeCalendar.get(Calendar.MONTH) &&
                    get(Calendar.DAY_OF_MONTH) == selectedAbsoluteTimeCalendar.get(Calendar.DAY_OF_MONTH)
        }
        // When the selected date is not today, both values are Int.MIN_VALUE.
        val todayHour = if (isToday) controllerTimeCalendar.get(Calendar.HOUR_OF_DAY) else Int.MIN_VALUE
        val todayMinute = if (isToday) controllerTimeCalendar.get(Calendar.MINUTE) else Int.MIN_VALUE
        postErrorEvent(
            TimePickerData(
                selectedHour, selectedMinute,
                false, Int.MAX_VALUE, 0,
                todayHour, todayMinute,
                getAppString(R.string.ui7_schedule_specific_date_time_in_the_past)
            ))
    }

    fun setAbsoluteTime(newHour: Int, newMinute: Int) {
        selectedHour = newHour
        selectedMinute = newMinute
        // Only hour and minute change; the date, seconds and milliseconds already in the calendar
        // stay as they were.
        selectedAbsoluteTimeCalendar.set(Calendar.HOUR_OF_DAY, newHour)
        selectedAbsoluteTimeCalendar.set(Calendar.MINUTE, newMinute)

        updateAbsoluteTimeTexts()
        rebuildResultTimer()
    }

    fun setTimeReference(index: Int) {
        // index must be a valid DayMoment ordinal, or array access throws.
        val newTimeReference = DayMoment.values()[index]
        // Choosing the current reference again does nothing, so the existing hour and minute
        // survive.
        if (this.timeReference == newTimeReference) {
            return
        }
        this.timeReference = newTimeReference
        // A new reference always starts from 0:00 and not the old offset.
        hour = DEFAULT_HOUR
        minute = DEFAULT_MINUTE

        updateDayTimeText()
        rebuildResultTimer()
    }

    fun emitPickerEvent() {
        // The third and fourth picker values depend only on whether the reference is
        // AT_TIME_OF_DAY.
        val isAtTimeOfDay = timeReference == DayMoment.AT_TIME_OF_DAY
        postPickerEvent(
            TimePickerData(
                hour, minute, !isAtTimeOfDay,
                if (isAtTimeOfDay) Int.MAX_VALUE else 6, 0, Int.MIN_VALUE, 0, null
            )
        )
    }

    fun postPickerEvent(pickerData: TimePickerData?) {
        pickerEvent.setValue(pickerData)
    }

    fun setDayTime(newHour: Int, newMinute: Int) {
        hour = newHour
        minute = newMinute

        // Always uses the amPm = true format, whatever the current time reference.
        dayTime.setValue(formatTime(hour, minute, amPm = true))
        rebuildResultTimer()
    }

    fun setIntervalValue(newInterval: CharSequence) {
        val newIntervalStr = newInterval.toString()
        // Compares the raw input with the stored value, and only then strips leading zeros.
        // Example: "007" is stored as "7", and "0" becomes an empty string.
        if (intervalValue.value != newIntervalStr) {
            intervalValue.setValue(newIntervalStr.replace("^0+".toRegex(), ""))
            rebuildResultTimer()
        }
    }

    fun refreshResult() {
        rebuildResultTimer()
    }

    fun setDaysOfMonth(days: List<Int>) {
        daysOfMonth.setValue(days)
        rebuildResultTimer()
    }

    fun setScheduleType(scheduleType: ScheduleType) {
        // Moves the old current type into first, so observers can see which type was left.
        intervalSelection.setValue(Pair(intervalSelection.value?.second, scheduleType))
        rebuildResultTimer()
    }

    fun setDaysOfWeek(days: List<Int>) {
        daysOfWeek.setValue(days)
        rebuildResultTimer()
    }

    /**
     * Rebuild the timer with all previously selected values.
     */
    private fun rebuildResultTimer() {
        // Nothing is built until a schedule type has been set, so resultTimer stays empty until
        // then.
        val scheduleType = intervalSelection.value?.second ?: return
        // The type field takes the schedule type's id or its category, chosen by the controller
        // firmware check.
        val timerType = if (ControllerChecks.isNewFirmware()) scheduleType.id else scheduleType.category
        // Each branch fills only the fields its schedule type needs, leaving the rest at Timer's
        // defaults.
        val resultTimer = when (scheduleType) {
            ScheduleType.INTERVAL -> Timer(
                type = timerType,
                interval = buildIntervalString()
            )
            // Daily timers always list all seven days and differ from weekly ones only in that
            // fixed list.
            ScheduleType.DAILY -> Timer(
                type = timerType,
                daysOfWeek = "1,2,3,4,5,6,7",
                time = buildDayTimeString()
            )
            ScheduleType.WEEKLY -> Timer(
                type = timerType,
                daysOfWeek = buildDaysOfWeekString(),
                time = buildDayTimeString()
            )
            ScheduleType.MONTHLY -> Timer(
                type = timerType,
                daysOfMonth = buildDaysOfMonthString(),
                time = buildDayTimeString()
            )
            ScheduleType.ONCE -> Timer(
                type = timerType,
                absoluteTime = formatSelectedAbsoluteTime()
            )
        }
        // The name is built from the finished timer, so it reflects the fields set above.
        this.resultTimer.setValue(resultTimer.copy(
            name = resultTimer.buildName(appContext)
        ))
    }

    private fun formatSelectedAbsoluteTime(): String {
        val formatter = DateFormats.dateTimeFull
        // Formats the selection in the controller's zone, which validate relies on when it parses
        // the same text back with this formatter.
        formatter.timeZone = controllerTimeCalendar.timeZone
        return formatter.format(selectedAbsoluteTimeCalendar.time)
    }

    private fun buildIntervalString(): String {
        val selectedUnitStr = selectedUnit.value
        // If the selected label matches no unit label, minutes are used.
        val unit = selectedUnitStr?.let { findIntervalUnit(it) } ?: DEFAULT_UNIT
        val value = intervalValue.value ?: ""

        // The number text is joined straight to the unit suffix; an empty value leaves only the
        // suffix.
        return value + unit.suffix
    }

    private fun findIntervalUnit(unitString: String) =
        IntervalUnit.values().find { unitString == getAppString(it.labelResId) }

    /**
     * Null when no list has been posted, and an empty string for an empty list; validate rejects
     * both.
     */
    private fun buildDaysOfWeekString() = daysOfWeek.value?.joinToString(",")

    private fun buildDaysOfMonthString() = daysOfMonth.value?.joinToString(",")

    private fun buildDayTimeString(): String? {
        // Without a dayTime text no time is built, and the timer gets a null time.
        val dayTime = dayTime.value ?: return null
        return when (timeReference) {
            // Offset references become a sign, the displayed offset text, ":00" for seconds, then
            // R for sunrise or T for sunset, so "-" plus text X plus ":00" plus "R" gives
            // "-X:00R".
            DayMoment.BEFORE_SUNRISE -> {
                String.format("%s%s:00%s", "-", dayTime, "R") // ie: - 4 hours before sunrise
            }
            DayMoment.BEFORE_SUNSET -> {
                String.format("%s%s:00%s", "-", dayTime, "T") // ie: - 1 hour before sunset
            }
            DayMoment.AFTER_SUNRISE -> {
                String.format("%s%s:00%s", "+", dayTime, "R") // ie: + 4 hours after sunrise
            }
            DayMoment.AFTER_SUNSET -> {
                String.format("%s%s:00%s", "+", dayTime, "T") // ie: + 4 hours after sunset
            }
            DayMoment.SUNRISE -> {
                "0:0:0R" // No time offset mode, only "at sunrise" (same moment)
            }
            DayMoment.SUNSET -> {
                "0:0:0T" // No time offset mode, only "at sunset" (same moment)
            }
            // The displayed time is parsed with the short format and written again with
            // time24Hour; a null parse result yields a null time.
            DayMoment.AT_TIME_OF_DAY -> {
                val dayTimeDate = DateFormats.time24HourShort.parse(dayTime)
                return if (dayTimeDate != null) DateFormats.time24Hour.format(dayTimeDate) else null
            }
        }
    }

    fun validate() {
        var errorMessage: String = ""

        // Returns without any message when no timer has been built or no schedule type is set.
        val timer = resultTimer.value ?: return
        val scheduleType = intervalSelection.value?.second ?: return

        when (scheduleType) {
            ScheduleType.INTERVAL -> {
                // A value that does not parse is treated as -1 and rejected, as is any number
                // outside the minute range.
                if (NumberUtils.parseInt(timer.getIntervalValue(), -1).let {
                        it == -1 || it !in ScheduleConstants.getMinuteRange()
                    }) {
                    errorMessage = String.format(
                        ScheduleConstants.getTimeFormat(),
                        getAppString(R.string.ui7_scenes_enter_numeric_value_in_range)
                    )
                }
            }

            // Daily timers get no check because their day list is fixed.
            ScheduleType.WEEKLY -> {
                if (timer.daysOfWeek.isNullOrEmpty()) {
                    errorMessage = getAppString(R.string.ui7_scenes_select_at_least_one_day_of_week)
                }
            }

            ScheduleType.MONTHLY -> {
                if (timer.daysOfMonth.isNullOrEmpty()) {
                    errorMessage = getAppString(R.string.ui7_scenes_select_at_least_one_day_of_month)
                }
            }

            // A missing absolute time gets the same past-date message as a time earlier than the
            // controller's current time.
            ScheduleType.ONCE -> {
                val absoluteTime = timer.absoluteTime
                if (absoluteTime.isNullOrEmpty()) {
                    errorMessage = getAppString(R.string.ui7_schedule_specific_date_time_in_the_past)
                } else {
                    val parsedDate = DateFormats.dateTimeFull
                    val selectedDate = parsedDate.parse(absoluteTime)
                    // Compares against the controller's clock, not the device's, so a phone in
                    // another zone judges "past" the same way the controller does.
                    if (controllerTimeCalendar.time.after(selectedDate)) {
                        errorMessage = getAppString(R.string.ui7_schedule_specific_date_time_in_the_past)
                    }
                }
            }

            else -> {}
        }

        // Exactly one outcome per run: the valid timer is emitted, or the message is shown and
        // nothing is emitted.
        if (errorMessage.isEmpty()) {
            validTimerEvent.setValue(timer)
        } else {
            showMessage(errorMessage)
        }
    }

    fun postAbsoluteTime(calendarAndTime: Pair<Calendar, Long>?) {
        absoluteTime.setValue(calendarAndTime)
    }

    fun postErrorEvent(pickerData: TimePickerData?) {
        errorEvent.setValue(pickerData)
    }
}
