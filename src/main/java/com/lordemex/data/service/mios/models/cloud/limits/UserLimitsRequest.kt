/*
 * Holds only a constant naming the get_user_limits call.
 */
package com.lordemex.data.service.mios.models.cloud.limits

class UserLimitsRequest {
    companion object {
        const val USER_LIMITS_CALL = "get_user_limits"
    }
}
