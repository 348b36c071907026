/*
 * Exposes one Apollo UnionType whose three member types come from other classes; type returns that
 * single shared instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class ExternalControllerConnected {
    companion object {
        private val unionType = UnionType("NGPStat_SubmitStatValueAsIntOutcome", NGPStat_SubmitStatValueAsIntSuccess.type,
                CurrentProfileGetError.objectType,
                AchievementNotificationShown.type)
        fun type(): UnionType {
            return unionType
        }
    }
}
