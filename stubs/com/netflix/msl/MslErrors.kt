// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code), as msl/client/appboot/AppBootClient
// calls it: the MSL errors and the failures that carry them.
package com.netflix.msl

/** An MSL error: its code and text. */
class MslError(val code: Int, val message: String) {
    override fun toString(): String = "MslError($code, $message)"
}

/** The MSL errors under the names their callers use: the app boot's unreadable trust store. */
object equals {
    @JvmField
    val putMetric = MslError(1000, "The appboot response holds no trust store")
}

/** An error message the MSL server answered with, and its response code ([diff]). */
open class MslErrorException @JvmOverloads constructor(
    message: String?,
    private val code: com.netflix.msl.c.putMetric = com.netflix.msl.c.putMetric.FAIL
) : Exception(message) {
    /** The server's response code: what the client is to do about the error. */
    fun diff(): com.netflix.msl.c.putMetric = code
}

/** The MSL errors under the name the MSL agent's request dispatch uses. */
typealias setIsValid = MslError

/** The ESN changed and its migration needs the network, which the device does not have. */
class EsnMigrationFailedNoNetworkException(message: String?) : Exception(message)

/** A fault of the client itself, not of the server or the network. */
open class MslInternalException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
