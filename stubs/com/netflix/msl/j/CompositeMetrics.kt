// STAND-IN for the MSL core library (com.netflix.msl, the maker's outside code): its Base64 coding under the name
// its caller (AppBootClient's challenge) uses.
package com.netflix.msl.j

import java.util.Base64

object CompositeMetrics {
    @JvmStatic
    fun CompositeMetrics(bytes: ByteArray): String = Base64.getEncoder().encodeToString(bytes)
}
