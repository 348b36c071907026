package com.netflix.games.player.access

import com.netflix.games.player.access.PlayerAccessState as AccessState
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.api.ProfileGateReason

/** What an access check decided: the access state, the failure's status, and why a profile gate shows. */
data class CheckAccessResult(
    val updatedAccessState: AccessState,
    val errorStatus: Status? = null,
    val profileGateReason: ProfileGateReason? = null,
) {
    companion object {
        /** No check has run yet. */
        fun initial() = CheckAccessResult(AccessState.NOT_READY)

        fun copyOf(result: CheckAccessResult) = result.copy()
    }
}
