/* Stand-in for the client-logging library's error event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.ErrorType

data class ErrorOccurred(
    val trackingId: String?,
    val clSessionId: String?,
    val errorType: ErrorType,
    val errorDetails: ErrorDetails,
    val gamePlaySessionId: String?
) : DiscreteEvent
