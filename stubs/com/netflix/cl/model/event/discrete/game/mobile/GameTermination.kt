/* Stand-in for the client-logging library's game-termination event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.game.TerminationType

data class GameTermination(
    val time: Long,
    val terminationType: TerminationType,
    val inForeground: Boolean,
    val trackingId: String?,
    val errorDetails: ErrorDetails?,
    val gamePlaySessionId: String?
)
