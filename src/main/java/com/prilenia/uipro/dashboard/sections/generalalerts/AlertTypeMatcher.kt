/*
 * Predicate that is true when an alert's notificationKey equals the given id's enum name.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

class AlertTypeMatcher(private val alertId: GeneralAlertId) :  (DashboardGeneralAlertViewData) -> Boolean {
    override fun invoke(it: DashboardGeneralAlertViewData): Boolean =it.notificationKey == alertId.name
}
