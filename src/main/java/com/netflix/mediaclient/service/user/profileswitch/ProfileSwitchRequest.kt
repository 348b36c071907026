package com.netflix.mediaclient.service.user.profileswitch

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.mediaclient.service.user.a.StatefulSystemMetricsCollector as SwitchProfileRequest

/**
 * The server's side of a profile switch, sent through MSL's context: the profile switch request (with the PIN of a
 * locked profile); a success carries the profile's game credentials ([Token]).
 */
class ProfileSwitchRequest(private val profileId: String, private val pin: String?, private val mslContext: GraphQLClient) {
    suspend fun execute(): Result {
        val result = SwitchProfileRequest(profileId, pin, mslContext).switchProfile()
        val token = result.profileInfo?.let { Token(it.gamerProfileId, it.accessToken, it.playerId) }
        return Result(result.status, token, result.message)
    }

    /** The profile's game credentials. */
    class Token(private val gamerProfileId: String, private val gamerAccessToken: String, private val ucid: String) {
        fun getGamerProfileId(): String = gamerProfileId

        fun getGamerAccessToken(): String = gamerAccessToken

        fun getUcid(): String = ucid

        override fun toString(): String = "Token(gamerProfileId=$gamerProfileId, ucid=$ucid)"
    }

    /** A failure's message goes with the session id as its suffix. */
    class Result(private val status: Status, private val token: Token?, private val message: String?) {
        fun getStatus(): Status = status

        fun getToken(): Token? = token

        fun getSessionIdSuffix(): String? = if (token == null) message else null
    }
}
