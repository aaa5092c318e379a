/*
 * Supplies DiffUtil with item identity by notificationKey and full content equality through
 * CollectionUtils.isEqualOrBothNull, so an alert whose text changes under the same key is redrawn
 * in place rather than replaced.
 */
package com.prilenia.uipro.dashboard.sections.generalalerts

import androidx.recyclerview.widget.DiffUtil
import com.prilenia.util.CollectionUtils

class AlertDiffCallback : DiffUtil.ItemCallback<DashboardGeneralAlertViewData>() {

    override fun areItemsTheSame(oldItem: DashboardGeneralAlertViewData, newItem: DashboardGeneralAlertViewData): Boolean =
            oldItem.notificationKey == newItem.notificationKey

    override fun areContentsTheSame(oldItem: DashboardGeneralAlertViewData, newItem: DashboardGeneralAlertViewData): Boolean =
            CollectionUtils.isEqualOrBothNull(oldItem, newItem)
}
