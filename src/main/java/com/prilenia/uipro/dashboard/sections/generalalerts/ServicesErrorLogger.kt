/*
 * Error handler for the services-list subscription; it prints the stack trace.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

internal object ServicesErrorLogger : (Throwable) -> Unit {
    override fun invoke(it: Throwable) = it.printStackTrace()
}
