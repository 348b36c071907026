package com.netflix.mediaclient.service.websocket

import android.util.Base64
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MslClient
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.WebsocketAccessTokenMutation
import org.json.JSONObject

/**
 * The socket's delayed auth: a websocket access token that the games server gives for the MSL master token, sent
 * as the socket's first message with the current profile, and the server's answer to it.
 */
class AuthParser(private val userAgent: UserAgent, private val mslClient: MslClient) {
    data class AuthPair(val token: String, val nonce: String)

    /** Null when MSL holds no master token or the server gives no access token. */
    suspend fun fetchAuthPair(): AuthPair? {
        val masterToken = mslClient.getMasterToken() ?: return null.also { Log.w(TAG, "No MSL master token") }
        val mutation = WebsocketAccessTokenMutation(Base64.encodeToString(masterToken, Base64.NO_WRAP))
        val outcome = mslClient.graphQlClient.mutate(mutation).data?.ngpCreateGamingWebSocketAccessToken
        val success = outcome?.success ?: return null.also { Log.w(TAG, "No websocket access token: ${outcome?.failure?.reason}") }
        return AuthPair(success.gamingWebSocketAccessToken, success.nonceB64)
    }

    fun toPayload(pair: AuthPair): String = JSONObject().put("type", AUTH).put("token", pair.token).put("nonce", pair.nonce)
        .put("profileGuid", userAgent.getCurrentProfileGuid()).toString()

    fun isAuthSucceeded(text: String): Boolean {
        val json = runCatching { JSONObject(text) }.getOrNull() ?: return false
        return json.optString("type") == AUTH && json.optBoolean("success")
    }

    private companion object {
        const val TAG = "nf_websocket_auth"
        const val AUTH = "auth"
    }
}
