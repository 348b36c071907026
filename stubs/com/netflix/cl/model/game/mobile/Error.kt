/* Stand-in for the client-logging library's mobile error details (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game.mobile

data class Error(
    val errorCode: String,
    val errorValue: String,
    val isFatal: Boolean,
    val debugMessage: String?
)
