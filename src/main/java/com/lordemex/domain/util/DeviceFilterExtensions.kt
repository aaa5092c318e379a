package com.lordemex.domain.util

import com.lordemex.domain.useCases.sensors.models.DeviceWithStaticData

/**
 * The forms in which Kotlin callers use the DeviceFiltersKt filters; Java callers keep calling
 * DeviceFiltersKt.
 */
fun canBeDisplayed(device: DeviceWithStaticData, onDashboardOnly: Boolean): Boolean =
    DeviceFiltersKt.canBeDisplayed(device, onDashboardOnly)

fun DeviceWithStaticData.isCameraFirmwareUpgrading(): Boolean = DeviceFiltersKt.isCameraFirmwareUpgrading(this)
