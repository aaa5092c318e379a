/*
 * Error handler for the service-status subscription; it prints the stack trace.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

internal object StatusErrorLogger : (Throwable)->Unit {
    override fun invoke(it: Throwable) = it.printStackTrace()
}
