/*
 * Profile-switch status instances, separate objects from CommonStatus's ones that carry the same
 * codes.
 */
package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/** The profile switch's own failures. */
object Statuses {
    @JvmField
    val INVALID_PROFILE_SWITCH_REQUEST: Status = NetflixStatus(StatusCode.UNKNOWN_PROFILE)

    @JvmField
    val PROFILE_SWITCH_FAILED: Status = NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
}
