/*
 * Holds the Apollo object type NGPPlayer_ProfileIconUnavailableError, with no interfaces; type()
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LoggerInitialized {
    val metric: ObjectType = ObjectType("NGPPlayer_ProfileIconUnavailableError")

    fun type(): ObjectType {
        return metric
    }
}
