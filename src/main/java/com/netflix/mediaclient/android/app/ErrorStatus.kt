package com.netflix.mediaclient.android.app

import com.netflix.mediaclient.StatusCode

/**
 * The statuses that the handle screen logs its failures with (IdentityFragment): a request that found no network,
 * a server that failed or was unavailable, and a failure of the screen itself (the tooltip that did not show), which
 * no code of its own names, so it is an internal error.
 */
object ErrorStatus {
    @JvmField
    val NETWORK: Status = NetflixStatus(StatusCode.NETWORK_ERROR)

    @JvmField
    val SERVER: Status = NetflixStatus(StatusCode.SERVER_ERROR)

    @JvmField
    val IDENTITY: Status = NetflixStatus(StatusCode.INTERNAL_ERROR)
}
