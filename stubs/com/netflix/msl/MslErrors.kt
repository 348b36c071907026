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

/** An error message the MSL server answered with. */
open class MslErrorException(message: String?) : Exception(message)

/** A fault of the client itself, not of the server or the network. */
open class MslInternalException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
