/*
 * Separates how a CheckPlayerAccessFlow is built from where it is used, so callers depend on the
 * interface and can be handed another implementation. The default builds a new flow on every call.
 */
package com.netflix.nfgsdk.internal

import com.netflix.games.cl.ClLogger
import com.netflix.games.uiflow.UiFlow
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserMembershipStateHelper
import com.netflix.nfgsdk.internal.session.GameSession

/** Makes the flow of one player-access check, under the check's request id. */
interface CheckPlayerAccessFlowFactory {
    /**
     * id reaches CheckGameAccessRequest and the flow's log line as the check's request id.
     */
    fun create(
        context: PlatformClientContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        clLogger: ClLogger,
        userMembershipStateHelper: UserMembershipStateHelper,
        gameSession: GameSession,
        id: String,
        uiFlow: UiFlow,
    ): CheckPlayerAccessFlow
}

/** The flow that asks the games server through CheckGameAccessRequest. */
class DefaultCheckPlayerAccessFlowFactory : CheckPlayerAccessFlowFactory {
    /**
     * Nothing is cached, so two calls with the same id give two independent flows, and each one
     * asks the server again when executed.
     */
    override fun create(
        context: PlatformClientContext,
        platform: NetflixPlatform,
        userAgent: UserAgent,
        clLogger: ClLogger,
        userMembershipStateHelper: UserMembershipStateHelper,
        gameSession: GameSession,
        id: String,
        uiFlow: UiFlow,
    ) = CheckPlayerAccessFlow(context, userAgent, id)
}
