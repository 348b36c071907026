package com.netflix.nfgsdk.standin

import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * STAND-IN state of the games GraphQL server for the account operations:
 * the accounts and their profiles, the auto-login tokens handed out, the authorization codes of the
 * OAuth2 sign-in page (which is not rebuilt: whoever stands in for it puts them here), and the
 * gameplay sessions each player holds. SSO tokens come from [GamesGraphQlServer.ssoTokens] (handed out by NgpCreateSSOToken)
 * and are consumed once by NgpSSOLogin; [GamesGraphQlServer.signedInPlayer] is the signed-in profile.
 */
class AccountState {
    class Profile(
        val guid: String,
        val name: String,
        val isKids: Boolean = false,
        val pin: String? = null,
        val language: String = "en",
        /** The profile's game handle; a login asks every profile of the account for one. */
        var handle: String? = null,
        /** The rules the identity service gives its handle (shortest, longest, pattern); none when null. */
        val handleRules: Triple<Int, Int, String>? = null,
    )

    class Account(
        val ownerGuid: String,
        val profiles: List<Profile>,
        val membershipStatus: String = "CURRENT_MEMBER",
    )

    /** The accounts, by owner guid. */
    val accounts: MutableMap<String, Account> = ConcurrentHashMap()

    /** The auto-login tokens handed out, by token, with the player each was made for. */
    val autoLoginTokens: MutableMap<String, String> = ConcurrentHashMap()

    /** The authorization codes the sign-in page issued, by code, with the profile that signed in. */
    val authorizationCodes: MutableMap<String, String> = ConcurrentHashMap()

    /** The gameplay sessions that hold an online slot, by player. */
    val sessions: MutableMap<String, MutableSet<String>> = ConcurrentHashMap()

    /** How many gameplay sessions one player may hold at once. */
    var maxSessions: Int = 2

    fun add(account: Account): Account = account.also { accounts[it.ownerGuid] = it }

    fun accountOf(profileGuid: String?): Account? =
        accounts.values.firstOrNull { account -> account.profiles.any { it.guid == profileGuid } }

    fun profileOf(profileGuid: String?): Profile? = accountOf(profileGuid)?.profiles?.firstOrNull { it.guid == profileGuid }
}

/**
 * Adds to [GamesGraphQlServer] the routes of the account operations that a job sends. Each answers from
 * the request's variables and [state]: the account of the signed-in player, a profile switch (a locked
 * profile asks for its PIN), an SSO or OAuth2 login that consumes its token or code once, an auto-login token, and an
 * access check that grants an online slot per gameplay session up to [AccountState.maxSessions].
 */
fun GamesGraphQlServer.routeAccount(state: AccountState = AccountState()): AccountState {
    fun signedInAccount(): AccountState.Account =
        state.accountOf(signedInPlayer) ?: throw GamesGraphQlServer.GraphQlError("No player is signed in", "UNAUTHENTICATED")

    route("RefreshAccount") { request ->
        JSONObject().put("account", accountJson(signedInAccount(), request.variables.optString("profileIconSize")))
    }
    route("ProfileSwitch") { request ->
        val account = signedInAccount()
        val guid = request.variables.getString("profileGuid")
        val pin = request.variables.opt("profileAccessPin").takeIf { it is String }
        val profile = account.profiles.firstOrNull { it.guid == guid }
        val reason = when {
            profile == null -> "CUSTOMER_NOT_FOUND"
            profile.pin != null && pin == null -> "PROFILE_ACCESS_PIN_NOT_SUPPLIED"
            profile.pin != null && pin != profile.pin -> "PROFILE_ACCESS_PIN_INCORRECT"
            else -> null
        }
        val outcome = if (reason != null) {
            JSONObject().put("__typename", "NGPProfileSwitchFailure").put("reason", reason)
                .put("localizedString", JSONObject().put("value", "The profile could not be selected"))
        } else {
            signedInPlayer = guid
            JSONObject().put("__typename", "NGPProfileSwitchSuccess")
                .put("accessToken", JSONObject().put("token", UUID.randomUUID().toString()))
                .put("ngpProfile", JSONObject().put("id", guid))
                .put("ngpAuthenticatedUser", JSONObject().put("id", guid))
        }
        JSONObject().put("ngpProfileSwitch", outcome)
    }
    route("NgpSSOLogin") { request ->
        val player = ssoTokens.remove(request.variables.getString("ssoToken"))
        val account = state.accountOf(player)
        val outcome = if (account == null) {
            JSONObject().put("__typename", "NGPSSOLoginFailure").put("cause", "TOKEN_INVALID")
                .put("localizedString", JSONObject().put("value", "The sign-in link is no longer valid"))
        } else {
            signedInPlayer = player
            JSONObject().put("__typename", "NGPSSOLoginSuccess")
                .put("account", accountJson(account, request.variables.optString("profileIconSize")))
        }
        JSONObject().put("ngpSSOLogin", outcome)
    }
    route("oAuth2Login") { request ->
        val player = state.authorizationCodes.remove(request.variables.optString("authorizationCode"))
        val account = state.accountOf(player)
            ?: throw GamesGraphQlServer.GraphQlError("The authorization code is not valid", "UNAUTHENTICATED")
        signedInPlayer = player
        JSONObject().put("oAuth2Login", JSONObject().put("__typename", "OAuth2LoginOutcome")
            .put("account", accountJson(account, request.variables.optString("profileIconSize"))))
    }
    route("createAutoLoginToken") {
        signedInAccount()
        val token = UUID.randomUUID().toString()
        state.autoLoginTokens[token] = signedInPlayer!!
        JSONObject().put("createAutoLoginToken", token)
    }
    route("NgpCheckAccess") { request ->
        val player = signedInPlayer
        val outcome = if (state.accountOf(player) == null) {
            JSONObject().put("__typename", "NGPAccessDeniedError").put("action", "FORCE_LOGOUT")
                .put("localizedString", JSONObject().put("value", "Sign in again"))
        } else {
            val sessions = state.sessions.getOrPut(player!!) { ConcurrentHashMap.newKeySet() }
            val session = request.variables.optString("gameplaySessionId")
            val limits = if (session in sessions || sessions.size < state.maxSessions) {
                sessions.add(session)
                JSONObject().put("__typename", "NGPLimits").put("ngpToken", UUID.randomUUID().toString())
            } else {
                JSONObject().put("__typename", "NGPLimitsExceededError").put("reason", "ONLINE_SLOTS_EXCEEDED")
                    .put("localizedString", JSONObject().put("value", "Too many games are being played"))
            }
            JSONObject().put("__typename", "NGPAccess")
                .put("ngpTokenExpirationEpoch", System.currentTimeMillis() / 1000.0 + 3600)
                .put("renewedAccessToken", JSONObject().put("token", UUID.randomUUID().toString()))
                .put("limits", limits)
        }
        JSONObject().put("ngpCheckAccess", outcome)
    }
    return state
}

/** The account as the AccountFragment selections read it, the icons at the asked size. */
internal fun accountJson(account: AccountState.Account, iconSize: String): JSONObject {
    val profiles = JSONArray()
    account.profiles.forEach { profile ->
        profiles.put(JSONObject().put("__typename", "Profile").put("guid", profile.guid).put("userId", profile.guid)
            .put("name", profile.name).put("isAccountOwner", profile.guid == account.ownerGuid)
            .put("isKids", profile.isKids).put("isPinLocked", profile.pin != null)
            .put("primaryLanguage", profile.language)
            .put("icon", JSONObject().put("image", JSONObject().put("url", "https://icons.invalid/${profile.guid}/$iconSize.png")))
            .put("publicIdentity", profile.handle?.let { JSONObject().put("handle", JSONObject().put("fullHandle", it)) } ?: JSONObject.NULL)
            .put("publicIdentityConfiguration", profile.handleRules?.let { (min, max, pattern) ->
                JSONObject().put("__typename", "UPIConfiguration").put("handleConfiguration", JSONObject()
                    .put("__typename", "UPIHandleConfiguration").put("handleMinLength", min).put("handleMaxLength", max)
                    .put("handlePattern", pattern).put("isHandleRequired", false))
            } ?: JSONObject.NULL)
            .put("ngpPlayer", JSONObject().put("preferredLanguageForGame", profile.language).put("defaultLanguageForGame", "en")))
    }
    return JSONObject().put("__typename", "Account").put("ownerGuid", account.ownerGuid).put("isNonMember", false)
        .put("profiles", profiles).put("membershipStatus", account.membershipStatus)
}
