/* Stand-in for the client-logging library's mobile error event (see com.netflix.cl.Logger). */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.game.mobile.Error
import com.netflix.cl.model.game.mobile.ErrorType

data class ErrorOccurred(
    val errorType: ErrorType,
    val error: Error
)
