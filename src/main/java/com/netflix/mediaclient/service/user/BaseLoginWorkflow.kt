package com.netflix.mediaclient.service.user

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.api.MslProvider
import com.netflix.mediaclient.service.msl.MslService
import com.netflix.mediaclient.service.webclient.model.leafs.AccountData
import com.netflix.mediaclient.ui.api.StatusWithFlowState
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient

/**
 * Base of the login workflows: a login ([loginWithRetry]) whose account becomes the signed-in one ([fetchAccountData],
 * the flow base's handleAccountDataFetchedLoginSuccess). UserAgent.loginUser runs one as its login session.
 */
abstract class BaseLoginWorkflow(
    @get:JvmName("userAgentImpl") val userAgent: UserAgentImpl,
    msl: MslService,
    val clLogger: ClLogger,
) : UserAgentFlowBase(userAgent, msl, clLogger) {
    val tag: String get() = logTag()

    abstract suspend fun loginWithRetry(loginParams: LoginParams, profileHandler: ProfileHandler): StatusWithFlowState

    /** The user agent's login step. */
    suspend fun loginWithPassword(loginParams: LoginParams): StatusWithFlowState = loginWithRetry(loginParams, object : ProfileHandler {})

    protected suspend fun fetchAccountData(user: AccountData): Status = handleAccountDataFetchedLoginSuccess(user)
}

/** Takes the profiles of an account that signed in; the login workflows hand one to each login. */
interface ProfileHandler

/** The login workflow that UserAgent.loginUser runs. */
typealias LoginSession = LoginWorkflow

/** The MSL agent, as the provider of MSL's credential store. */
internal val UserAgentImpl.mslProvider: MslProvider
    get() = checkNotNull(serviceRegistry.findAgent(MslService::class.java))

/** The client that the login requests are sent with. */
internal val UserAgentImpl.requestContext: GraphQLClient
    get() = graphQlClient
