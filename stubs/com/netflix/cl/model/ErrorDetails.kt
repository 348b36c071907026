/* Stand-in for the client-logging library's error details (see com.netflix.cl.Logger). */
package com.netflix.cl.model

data class ErrorDetails(
    val name: String?,
    val code: String?,
    val inForeground: Boolean?,
    val stackTrace: String?,
    val details: Array<String>?
) {
    override fun toString(): String =
        "ErrorDetails(name=$name, code=$code, inForeground=$inForeground, details=${details?.toList()})"
}
