/* Stand-in for the client-logging library's mobile error kinds (see com.netflix.cl.Logger). */
package com.netflix.cl.model.game.mobile

@Suppress("EnumEntryName")
enum class ErrorType {
    identity
}
