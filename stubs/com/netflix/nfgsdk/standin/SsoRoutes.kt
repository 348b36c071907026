package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the SSO token renewal: the tokens whose renewal is already under
 * way (answered TOKEN_ACTIVE). The tokens themselves are [GamesGraphQlServer.ssoTokens], handed out by
 * NgpCreateSSOToken.
 */
class SsoState {
    val activeRenewals: MutableSet<String> = ConcurrentHashMap.newKeySet()
}

/**
 * Adds to [GamesGraphQlServer] the route of NgpRenewSSOToken, answered with the SSOTokenRenewalOutcome union: a known
 * token is replaced by a new one for the same player (SSOTokenRenewed); an unknown one, or one renewed before, is
 * SSOTokenNotRenewed with reason TOKEN_INVALID, and one whose renewal is under way has reason TOKEN_ACTIVE.
 */
fun GamesGraphQlServer.routeSso(state: SsoState = SsoState()): SsoState {
    route("NgpRenewSSOToken") { request ->
        val token = request.variables.getString("ssoToken")
        fun notRenewed(reason: String) = JSONObject().put("__typename", "SSOTokenNotRenewed").put("reason", reason)
        val outcome = when {
            token in state.activeRenewals -> notRenewed("TOKEN_ACTIVE")
            else -> ssoTokens.remove(token)?.let { player ->
                val renewed = UUID.randomUUID().toString()
                ssoTokens[renewed] = player
                JSONObject().put("__typename", "SSOTokenRenewed").put("ssoToken", renewed)
            } ?: notRenewed("TOKEN_INVALID")
        }
        JSONObject().put("renewSsoToken", outcome)
    }
    return state
}
