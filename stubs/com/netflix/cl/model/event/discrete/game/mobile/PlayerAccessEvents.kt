// STAND-IN for the client-logging library (com.netflix.cl, the maker's outside code): the player-access
// request events, its start and its end (the screen it led to, the error and its duration), shown or silent.
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.AppView

data class NetflixUi(val requestId: String, val gamePlaySessionId: String?)

data class RequestPlayerAccess(val requestId: String, val gamePlaySessionId: String?)

data class NetflixUiEnd(
    val view: AppView,
    val trackingInfo: Any?,
    val isRetry: Boolean,
    val attempt: Int,
    val errorCode: String?,
    val errorCodeBucket: String?,
    val durationMs: Long,
    val requestId: String,
    val gamePlaySessionId: String?,
)

data class RequestPlayerAccessEnd(
    val view: AppView,
    val trackingInfo: Any?,
    val isRetry: Boolean,
    val attempt: Int,
    val errorCode: String?,
    val errorCodeBucket: String?,
    val durationMs: Long,
    val requestId: String,
    val gamePlaySessionId: String?,
)
