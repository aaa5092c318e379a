/*
 * Compares timers by schedule fields only, ignoring id, times, enabled state, run stamps and
 * negation.
 */
package com.lordemex.data.service.mios.models.controller.userdata.http.scene

fun Timer.sameWith(timer: Timer): Boolean =
        type == timer.type &&
        name == timer.name &&
        interval == timer.interval &&
        daysOfWeek == timer.daysOfWeek &&
        daysOfMonth == timer.daysOfMonth
