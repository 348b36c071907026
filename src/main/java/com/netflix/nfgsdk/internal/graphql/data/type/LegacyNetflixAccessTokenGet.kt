/*
 * Holds the Apollo object type OAuth2PKCEInitOutcome, with no interfaces; type() returns that
 * descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object LegacyNetflixAccessTokenGet {
    val metric: ObjectType = ObjectType("OAuth2PKCEInitOutcome")

    fun type(): ObjectType {
        return metric
    }
}
