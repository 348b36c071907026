/*
 * Logs in with an SSO token: it sends the token and the device id through ConsumeSsoRequest over
 * the GraphQL client, then wraps the request's status and metrics as a LoginResult. The game
 * session id is only logged.
 */
package com.netflix.mediaclient.service.user.login

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.auth.ConsumeSsoRequest
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/** The login with a single-sign-on token ([LoginParams.Token]): the token is consumed (ConsumeSsoRequest) for its account. */
class LoginByToken(
    private val graphQlClient: GraphQLClient,
    private val logger: ClLogger,
    private val params: LoginParams.Token,
    private val sessionId: String?,
) {
    suspend fun login(): LoginResult {
        Log.d(TAG, "token login in game session %s", sessionId)
        val outcome = ConsumeSsoRequest(params.token(), params.deviceId(), graphQlClient, logger).fetch()
        // The outcome's metrics fill the result's account field; no flow state is passed, so it
        // stays null.
        return LoginResult(outcome.status, outcome.metrics)
    }

    private companion object {
        const val TAG = "nf_LoginByToken"
    }
}
