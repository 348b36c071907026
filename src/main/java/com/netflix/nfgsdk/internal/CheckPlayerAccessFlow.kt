package com.netflix.nfgsdk.internal

import com.netflix.games.player.access.CheckAccessResult
import com.netflix.games.player.access.PlayerAccessState as AccessState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.access.request.CheckGameAccessRequest
import com.netflix.mediaclient.service.user.request.ErrorStatusMapper
import com.netflix.mediaclient.service.webclient.model.leafs.game.AccountResult
import com.netflix.mediaclient.ui.api.ProfileGateReason

/**
 * One player-access check. A player who is not signed in gets the login screen and one who must pick a
 * profile the profile gate; a signed-in player is checked by the games server (CheckGameAccessRequest,
 * the check-access operation for this game's package and version). Only the server's plain grant gives
 * PLAYER_ACCESS_OK (and renews the gamer access token); a denial, an exceeded limit, an unexpected answer
 * or a failed request (no network included) keeps the player out with its status.
 */
class CheckPlayerAccessFlow(
    private val context: PlatformClientContext,
    private val userAgent: UserAgent,
    private val id: String,
) {
    suspend fun execute(): CheckAccessResult {
        when (userAgent.getUserState()) {
            UserAgent.UserState.NotSignedIn -> return CheckAccessResult(AccessState.SHOW_LOGIN_SCREEN)
            UserAgent.UserState.SignedInForceSelectProfile ->
                return CheckAccessResult(AccessState.SHOW_PROFILE_GATE, profileGateReason = ProfileGateReason.unknown)
            UserAgent.UserState.SignedIn -> Unit
        }
        val app = context.getContext()
        val version = app.packageManager.getPackageInfo(app.packageName, 0).versionName
        val result = CheckGameAccessRequest(userAgent, id, app.packageName, version).execute()
        Log.d(TAG, "check [$id]: $result")
        return when (result) {
            is AccountResult.Failure -> CheckAccessResult(AccessState.SHOW_ERROR, result.status)
            is AccountResult.Success -> {
                val denial = result.detail
                val limit = result.link
                when {
                    !result.status.isSucceeded() -> denied(result.status)
                    denial != null -> denied(ErrorStatusMapper.accessStatus(denial.key, denial.value))
                    limit != null -> CheckAccessResult(AccessState.SHOW_ERROR, ErrorStatusMapper.limitStatus(limit.href, limit.text))
                    else -> {
                        userAgent.onGamerAccessTokenRenewed(result.code)
                        CheckAccessResult(AccessState.PLAYER_ACCESS_OK)
                    }
                }
            }
        }
    }

    private fun denied(status: Status): CheckAccessResult =
        when (status.getStatusCode()) {
            StatusCode.NGP_ACCESS_FORCE_LOGOUT -> CheckAccessResult(AccessState.PLAYER_ACCESS_LOST, status)
            StatusCode.NGP_ACCESS_NEEDS_SIGNUP -> CheckAccessResult(AccessState.SHOW_LOGIN_SCREEN, status)
            StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED ->
                CheckAccessResult(AccessState.SHOW_PROFILE_GATE, status, ProfileGateReason.checkAccessProfileReselectionRequired)
            else -> CheckAccessResult(AccessState.SHOW_ERROR, status)
        }

    private companion object {
        const val TAG = "nf_CheckPlayerAccessFlow"
    }
}
