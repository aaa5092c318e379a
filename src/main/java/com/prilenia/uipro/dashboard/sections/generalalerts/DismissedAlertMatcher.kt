/*
 * Same key test as AlertTypeMatcher, used by removeAlert against the dismissed-alerts list.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

class DismissedAlertMatcher(private val alertId: GeneralAlertId) : (DashboardGeneralAlertViewData) -> Boolean {
    override fun invoke(it: DashboardGeneralAlertViewData): Boolean =it.notificationKey == alertId.name
}
