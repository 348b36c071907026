package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.graphql.data.type.LeaderboardEntry

/** The sign-in screens' own statuses (SdkAuthViewModel); each is its own instance, as CommonStatus's are. */
object StatusCodes {
    /** The profiles could not be read for the profile gate. */
    @JvmField
    val PROFILES_GATE_FAILED: Status = NetflixStatus(StatusCode.INTERNAL_ERROR)

    /** The flow state saved from the last sign-up step, replayed as it stands. */
    @JvmField
    val CURRENT: Status = NetflixStatus(StatusCode.OK)

    /** The sign-up error reasons the screens tell apart. */
    object ErrorCodes {
        fun accountAlreadyExists(): LeaderboardEntry = LeaderboardEntry.ACCOUNT_ALREADY_EXISTS
    }
}
