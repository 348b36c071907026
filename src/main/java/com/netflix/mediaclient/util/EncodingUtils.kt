package com.netflix.mediaclient.util

import android.util.Base64

/** Encodings of the MSL replies' payloads. */
object EncodingUtils {
    /** The bytes of a Base64 text; IllegalArgumentException when it is not Base64. */
    @JvmStatic
    fun toBytes(encoded: String): ByteArray = Base64.decode(encoded, Base64.DEFAULT)
}
