/*
 * Exposes one Apollo ObjectType implementing the type from ProfileResult.type(); type returns that
 * single instance, built once.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class FirstTimeUserExperienceStart {
    companion object {
        private val startType = ObjectType("PinotPostPlayStandardTitleArtEntityTreatment",
                implements = listOf(ProfileResult.type()))
        fun type(): ObjectType {
            return startType
        }
    }
}
