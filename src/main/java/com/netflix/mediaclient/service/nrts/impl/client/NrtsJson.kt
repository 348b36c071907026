/*
 * Builds a new Json codec on each call that writes default values and omits nulls.
 */
package com.netflix.mediaclient.service.nrts.impl.client

import kotlinx.serialization.json.Json

object NrtsJson {
    @JvmStatic
    fun json() = Json {
        encodeDefaults = true
        prettyPrint = false
        explicitNulls = false
    }
}
