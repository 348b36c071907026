/*
 * Holds the Apollo object type NGPPlayer_ClaimGuestSuccess, declaring no interfaces; type()
 * returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LocalNotificationScheduled {
    val metric: ObjectType = ObjectType("NGPPlayer_ClaimGuestSuccess")

    fun type(): ObjectType {
        return metric
    }
}
