/*
 * Holds the Apollo ObjectType for PinotListSection, which implements three interfaces taken from
 * GameTermination, PreferredLanguageSetCached and PinotEntityCollectionSection.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class ErrorCodesAchievements {
    companion object {
        private val type: ObjectType = ObjectType("PinotListSection",
            implements = listOf(GameTermination.type,
                PreferredLanguageSetCached.type(),
                PinotEntityCollectionSection.type))

        fun type(): ObjectType = type
    }
}
