/*
 * Pairs each logic operator with its stored string value, a label resource and a message saying
 * when the condition holds.
 */
package com.prilenia.uipro.scenes.details.prompt.logic

import androidx.annotation.StringRes
import com.homeautomation.signature.R
import java.util.Locale

enum class LogicOperator(val value: String, @StringRes labelRes: Int, @StringRes val messageRes: Int) {
    AND("and", R.string.ui7_general_uppercase_and, R.string.ui7_all_events_are_met),
    OR("or", R.string.ui7_general_uppercase_or, R.string.ui7_any_event_is_met);

    companion object {
        /**
         * Matching ignores case, so "AND" and "and" both give AND; null or unknown input gives
         * null.
         */
        fun fromValue(value: String?): LogicOperator? =
            values().find { it.value.lowercase(Locale.getDefault()) == value?.lowercase(Locale.getDefault()) }
    }
}
