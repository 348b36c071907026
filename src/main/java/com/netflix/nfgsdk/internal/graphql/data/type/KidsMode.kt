/*
 * Holds the Apollo object type NGPMessaging_FirebaseConfig, with no interfaces; type() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object KidsMode {
    val metric: ObjectType = ObjectType("NGPMessaging_FirebaseConfig")

    fun type(): ObjectType {
        return metric
    }
}
