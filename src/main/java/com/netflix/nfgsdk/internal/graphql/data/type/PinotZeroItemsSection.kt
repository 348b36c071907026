/*
 * Declares the GraphQL object type PinotZeroItemsSection as implementing two interfaces, from
 * GameTermination.type and PreferredLanguageSetCached.type().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotZeroItemsSection {
    companion object {
        val type: ObjectType =
            ObjectType("PinotZeroItemsSection", implements = listOf(GameTermination.type, PreferredLanguageSetCached.type()))
    }
}
