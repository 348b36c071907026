/*
 * Obtains an OAuth login URL. execute runs on the IO dispatcher and first waits, within a time
 * limit, for the user agent through a ready listener that fires once. It then builds a PKCE
 * request from the agent's GraphQL client and maps that request's status and token to a Result. A
 * missing agent yields NGP_PLATFORM_NOT_CREATED.
 */
package com.netflix.mediaclient.ui.auth.oauth2

import com.netflix.games.cl.ClLogger
import com.netflix.games.cl.DefaultClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.a.OAuth2PkceRequest as LoginSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Waits for the user agent to become ready and requests the OAuth login URL with it.
 */
class OAuth2LoginFlow(val clLogger: ClLogger = DefaultClLogger()) {
    /**
     * Cached only once non-null, so after a failure or timeout the next execute call waits again.
     */
    private var userAgent: UserAgent? = null

    /**
     * loginUrl is set only when statusCode is OK.
     */
    data class Result(
        val statusCode: StatusCode,
        val loginUrl: String? = null,
    )

    private suspend fun waitForUserAgent(): UserAgent? {
        if (userAgent != null) {
            return userAgent
        }

        // A timeout leaves the user agent unset.
        userAgent = try {
            withTimeout(USER_AGENT_TIMEOUT) {
                // Resumes with the agent on ready, or with null on failure, which execute treats
                // like a timeout.
                suspendCancellableCoroutine<UserAgent?> { continuation ->
                    NetflixPlatformProvider.registerAgentReadyListener(
                        UserAgent::class.java,
                        object : AgentReadyListener<UserAgent> {
                            override fun onReady(agent: UserAgent) = continuation.resume(agent)
                            override fun onFailed() = continuation.resume(null)
                        },
                    )
                }
            }
        } catch (e: TimeoutCancellationException) {
            null
        }

        return userAgent
    }

    suspend fun execute(): Result = withContext(Dispatchers.IO) {
        val userAgent = waitForUserAgent()
            ?: return@withContext Result(StatusCode.NGP_PLATFORM_NOT_CREATED)

        val session = LoginSession(userAgent.graphQlClient, clLogger)

        // A failed status is passed back unchanged with no URL. Otherwise the response's idToken
        // is returned as the login URL.
        with(session.requestPkce()) {
            if (status.isFailure()) {
                return@withContext Result(status)
            }

            val loginUrl = idToken
            Log.d(TAG, "OAuth login url: $loginUrl")
            return@withContext Result(StatusCode.OK, loginUrl)
        }
    }

    companion object {
        private const val TAG = "nf_OAuth2LoginFlow"
        /**
         * Milliseconds, as withTimeout takes a Long in ms, so the wait is ten seconds.
         */
        private const val USER_AGENT_TIMEOUT = 10_000L
    }
}
