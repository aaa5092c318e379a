/*
 * Recognizes the cloud controller by comparing a device key with a fixed constant, so null gives
 * false.
 */
package com.lordemex.data.utils

import kotlin.jvm.JvmStatic

object CloudControllerUtils {
    const val CLOUD_CONTROLLER_PK_DEVICE = "cloud_controller"
    const val CLOUD_CONTROLLER_NAME = "Cloud"

    @JvmStatic
    fun isCloudController(pkDevice: String?): Boolean {
        return CLOUD_CONTROLLER_PK_DEVICE == pkDevice
    }
}
